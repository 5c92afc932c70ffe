/*
 * Horizontal pager built on a scene2d ScrollPane. Pages are added as cells in one table row,
 * setWidth makes each cell as wide as the pane, and act snaps to a page once a pan, drag or fling
 * ends. scrollNext and scrollPrev pick pages by a number parsed from actor names after their first
 * four characters, then rely on that snap in the next act call to settle. nameActor records the
 * page last chosen, and each move sets TutorialScreen.isRefreshDot.
 */
package com.valremex.pathstowealth.Commons;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.valremex.pathstowealth.Scences.tutorial.TutorialScreen;

public class PagedScrollPane extends ScrollPane {
    private boolean wasPanDragFling = false;
    private String nameActor = "Page1";

    private Table content;

    public PagedScrollPane() {
        // The content table is only created after the superclass constructor returns, so it is
        // attached afterwards with setWidget.
        super(null);
        content = new Table();
        setWidget(content);
    }

    public void addPage(Actor actor) {
        // No row() is called, so every page sits in the same row, left to right.
        content.add(actor).expand().fill();
    }


    public String getNameActor() {
        return nameActor;
    }

    // Snap to a page once panning, dragging or flinging has stopped
    @Override
    public void act(float delta) {
        super.act(delta);
        // wasPanDragFling records that motion happened, so the snap runs exactly once, on the
        // first frame after the motion stops.
        if (wasPanDragFling && !isPanning() && !isDragging() && !isFlinging()) {
            wasPanDragFling = false;
            scrollToPage();

        } else if (isPanning() || isDragging() || isFlinging()) {
            wasPanDragFling = true;
        }
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);

        // content stays null until the constructor body assigns it, so any earlier call skips
        // resizing the cells.
        if (content != null) {
            for (Cell<Actor> cell : content.getCells()) {
                // Each page cell takes the pane's width, so one page fills the view.
                cell.width(width);
            }
            content.invalidate();
        }
    }

    private void scrollToPage() {
        final float width = getWidth();
        final float scrollX = getScrollX();
        final float maxX = getMaxX();
        final Array<Actor> children = content.getChildren();

        if (children.size > 0) {
            float nearBorderX = 0;
            float pageWidth = 0;
            float pageX = 0;

            for (Actor actor : children) {
                nearBorderX = actor.getX();
                pageWidth = actor.getWidth();
                pageX = actor.getX();

                // Picks the first page, from the left, whose left third contains scrollX. With
                // 400-wide pages at 0, 400 and 800, scrollX 500 is under 533.3 and selects the
                // second page, while 550 passes it and selects the third. If no page matches, the
                // last page's values remain.
                if (scrollX < nearBorderX + pageWidth / 3 * 1) {
                    nameActor = actor.getName();
                    break;
                }
            }
            // Centers the chosen page; the offset (width - pageWidth) / 2 is zero when a page is
            // as wide as the pane, and the clamp keeps the result within 0 to maxX.
            setScrollX(MathUtils.clamp(pageX - (width - pageWidth) / 2, 0, maxX));
        }
        TutorialScreen.isRefreshDot = true;
    }

    /**
     * Scrolls two thirds into the page numbered next, and act then snaps onward. With 400-wide
     * pages "Page1" at 0 and "Page2" at 400, scrollNext(1) sets scrollX to 266.7, which lies in
     * Page2's left third, so Page2 is shown. Page names must hold an integer after their first
     * four characters.
     */
    public void scrollNext(int next) {
        final float width = getWidth();
        final float maxX = getMaxX();
        final Array<Actor> children = content.getChildren();

        float nearBorderX = 0;
        float pageWidth = 0;

        if (children.size > 0) {
            for (Actor actor : children) {
                if (Integer.parseInt(actor.getName().substring(4)) == next) {
                    pageWidth = actor.getWidth();
                    nearBorderX = actor.getX() + pageWidth * 2 / 3;
                    nameActor = actor.getName();
                    break;
                }
            }

            // With no matching page, nearBorderX and pageWidth stay 0, so the scroll clamps to 0
            // and the snap picks the first page.
            setScrollX(MathUtils.clamp(nearBorderX - (width - pageWidth) / 2, 0, maxX));
            // The flag makes the next act call run scrollToPage, since no pan, drag or fling is
            // active then.
            wasPanDragFling = true;
        }
        TutorialScreen.isRefreshDot = true;
    }



    /**
     * Targets the page numbered next - 1 and scrolls to one third of its width past its left edge,
     * minus one page width, with no centering offset. From "Page2", scrollPrev(2) finds "Page1" at
     * 0, computes 133.3 - 400, clamps to 0, and the snap keeps Page1.
     */
    public void scrollPrev(int next) {
        final float maxX = getMaxX();
        final Array<Actor> children = content.getChildren();

        float nearBorderX = 0;
        float pageWidth = 0;

        if (children.size > 0) {
            for (Actor actor : children) {
                if (Integer.parseInt(actor.getName().substring(4)) == next - 1) {
                    pageWidth = actor.getWidth();
                    nearBorderX = actor.getX() + pageWidth / 3 * 1;
                    nameActor = actor.getName();
                    break;
                }
            }
            setScrollX(MathUtils.clamp(nearBorderX - (pageWidth), 0, maxX));
            wasPanDragFling = true;
        }
        TutorialScreen.isRefreshDot = true;
    }


}
