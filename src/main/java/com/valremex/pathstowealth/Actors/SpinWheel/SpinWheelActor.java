package com.valremex.pathstowealth.Actors.SpinWheel;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * A Box2D wheel with pegs on its rim and a needle hanging over its top. Bodies live in metres,
 * 100 screen units each (PPM). Pegs are numbered 1..nPegs counter-clockwise; at rest the needle
 * points between peg 1 and peg 2. Gravity swings the needle back after a peg pushes it aside.
 * The wheel only draws through the images the caller syncs to its bodies.
 */
public class SpinWheelActor implements Disposable {
    private static final float PPM = 100f;
    private static final short WHEEL = 1, PEG = 2, NEEDLE = 4;

    private final World world;
    private final Body wheel, needle;
    private final int nPegs;
    private final ObjectMap<Object, IntArray> elements = new ObjectMap<>();
    // The two pegs the needle is between, from the last peg it let go of; 0 while none.
    private int lastPeg, nextPeg;

    /**
     * Sizes are in screen units: the needle is needleWidth x needleHeight and pivots at 3/4 of
     * its height, with its tip on the circle of the peg centres. The viewport size is not needed.
     */
    public SpinWheelActor(float viewportWidth, float viewportHeight, float diameter, float centerX, float centerY,
                          int nPegs, float needleWidth, float needleHeight, float pegRadius) {
        this.nPegs = nPegs;
        Box2D.init();
        world = new World(new Vector2(0, -10), true);

        float radius = diameter / 2 / PPM, pegR = pegRadius / PPM, pegDist = radius - pegR;
        float needleW = needleWidth / PPM, needleH = needleHeight / PPM;

        BodyDef def = new BodyDef();
        def.position.set(centerX / PPM, centerY / PPM);
        Body base = world.createBody(def);

        def.type = BodyDef.BodyType.DynamicBody;
        def.angularDamping = 0.8f;
        wheel = world.createBody(def);
        CircleShape circle = new CircleShape();
        circle.setRadius(radius);
        createFixture(wheel, circle, WHEEL, (short) 0, null);
        circle.setRadius(pegR);
        for (int peg = 1; peg <= nPegs; peg++) {
            float angle = pegAngle(peg);
            circle.setPosition(new Vector2(pegDist * MathUtils.cos(angle), pegDist * MathUtils.sin(angle)));
            createFixture(wheel, circle, PEG, NEEDLE, peg);
        }
        circle.dispose();

        RevoluteJointDef joint = new RevoluteJointDef();
        joint.initialize(base, wheel, wheel.getWorldCenter());
        world.createJoint(joint);

        def.position.set(centerX / PPM, centerY / PPM + pegDist + needleH * 3 / 4);
        def.angularDamping = 2f;
        needle = world.createBody(def);
        PolygonShape box = new PolygonShape();
        box.setAsBox(needleW / 2, needleH / 2, new Vector2(0, -needleH / 4), 0);
        createFixture(needle, box, NEEDLE, PEG, null);
        box.dispose();

        joint.initialize(base, needle, needle.getPosition());
        joint.enableLimit = true;
        joint.lowerAngle = -80 * MathUtils.degreesToRadians;
        joint.upperAngle = 80 * MathUtils.degreesToRadians;
        world.createJoint(joint);

        world.setContactListener(new ContactListener() {
            @Override
            public void beginContact(Contact contact) {
            }

            @Override
            public void endContact(Contact contact) {
                Object a = contact.getFixtureA().getUserData(), b = contact.getFixtureB().getUserData();
                int peg = (Integer) (a != null ? a : b);
                // A peg that left on the needle's left went on past it, so the needle now points
                // at the gap after it (the next lower number); otherwise at the gap before it.
                boolean left = MathUtils.cos(wheel.getAngle() + pegAngle(peg)) < 0;
                lastPeg = peg;
                nextPeg = (left ? peg + nPegs - 2 : peg) % nPegs + 1;
            }

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {
            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {
            }
        });
    }

    private void createFixture(Body body, Shape shape, short category, short mask, Object data) {
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.density = 1f;
        fixtureDef.filter.categoryBits = category;
        fixtureDef.filter.maskBits = mask;
        body.createFixture(fixtureDef).setUserData(data);
    }

    /** Angle of a peg on the wheel, half a gap either side of the top for pegs 1 and 2. */
    private float pegAngle(int peg) {
        return MathUtils.PI / 2 + (peg - 1.5f) * MathUtils.PI2 / nPegs;
    }

    public Body getWheelBody() {
        return wheel;
    }

    public Body getNeedleBody() {
        return needle;
    }

    /** The needle's pivot inside an image of the needle, as on the body. */
    public float getNeedleCenterX(float needleImageWidth) {
        return needleImageWidth / 2;
    }

    public float getNeedleCenterY(float needleImageHeight) {
        return needleImageHeight * 3 / 4;
    }

    public void addElementData(Object element, IntArray pegs) {
        elements.put(element, pegs);
    }

    /** Spins the wheel counter-clockwise at omega rad/s; angular damping slows it down. */
    public void spin(float omega) {
        wheel.setAwake(true);
        wheel.setAngularVelocity(omega);
    }

    public void render(boolean debug) {
        world.step(1 / 60f, 8, 3);
    }

    /** The wheel's current speed in rad/s (not its rotation angle): the caller stops it when low. */
    public float getAngle() {
        return Math.abs(wheel.getAngularVelocity());
    }

    public void stopSpin(float omega) {
        wheel.setAngularVelocity(omega);
    }

    /** Sleeping the needle too keeps it from waking the wheel through a peg it still touches. */
    public void setAwake(boolean awake) {
        wheel.setAwake(awake);
        needle.setAwake(awake);
    }

    public boolean spinningStopped() {
        return !wheel.isAwake();
    }

    /** The element registered between the two pegs the needle points between, or null. */
    public Object getLuckyWinElement() {
        for (ObjectMap.Entry<Object, IntArray> entry : elements) {
            if (entry.value.contains(lastPeg) && entry.value.contains(nextPeg)) {
                return entry.key;
            }
        }
        return null;
    }

    @Override
    public void dispose() {
        world.dispose();
    }
}
