/*
 * Detects five-in-a-row on a square grid of SquareSpace cells that it shares by reference, so
 * every check reads the board's current state. isWin tests the four lines through a just-placed
 * cell for one player. Each direction check rebuilds arrWin with the matching cells it walked over
 * and sets enumWin to its own direction. The checks short-circuit, so after a true result both
 * fields describe the winning line, and after false enumWin is reset to none. CheckEnd works on
 * its own, scanning fixed five-cell windows on the row, column and both diagonals through a cell
 * for player1 or com.
 */
package com.valremex.pathstowealth.Actors.ControlTictactoe;

import com.valremex.pathstowealth.Commons.EnumPlayer;

import java.util.ArrayList;

public class CheckWin {
    /**
     * Side length of the board; every bounds check assumes chessBoard has at least this many rows
     * and columns.
     */
    private int lengthRowCol = 0;

    /**
     * Cells collected by the most recent direction check, as {row, col} pairs; each check assigns
     * a fresh list, so a reference taken earlier keeps the old cells.
     */
    public ArrayList<int[]> arrWin;

    public EnumWin enumWin = EnumWin.none;

    public SquareSpace[][] chessBoard;

    public CheckWin(int lengthRowCol, SquareSpace[][] chessBoard) {
        this.lengthRowCol = lengthRowCol;
        this.chessBoard = chessBoard;
    }

    /**
     * Checks column, row, crossLeft, then crossRight and stops at the first win; if a move
     * completes lines in two directions, only the first in this order ends up in arrWin and
     * enumWin.
     */
    public boolean isWin(int row, int col, EnumPlayer enumPlayer) {
        if (checkCol(row, col, enumPlayer) || checkRow(row, col, enumPlayer) || checkCrossLeft(row, col, enumPlayer) || checkCrossRight(row, col, enumPlayer)) {
            return true;
        } else {
            enumWin = EnumWin.none;
            return false;
        }
    }

    /**
     * Returns 1 if five consecutive cells on the row, column or a diagonal of (row, col) all hold
     * player1, 2 if they all hold com, else 0. A window lies on a line through the cell but need
     * not contain it, and the first full window found, in the order rows, columns, main diagonal,
     * anti-diagonal, decides.
     */
    public int CheckEnd(int row, int col) {
        boolean isP1Win;
        boolean isAIWin;
        //Check rows
        for (int i = 0; i < lengthRowCol - 4; i++) {
            // i is the window's first column; on a 15-wide board it runs 0 to 10, so the windows
            // cover columns 0-4 up to 10-14.
            isP1Win = true;
            isAIWin = true;
            for (int j = 0; j < 5; j++) {
                if (chessBoard[row][i + j].getCurrentPlayer() != EnumPlayer.player1) {
                    isP1Win = false;
                }
                if (chessBoard[row][i + j].getCurrentPlayer() != EnumPlayer.com) {
                    isAIWin = false;
                }
            }
            if (isP1Win) {
                return 1;
            } else if (isAIWin) {
                return 2;
            }
        }
        //Check cols
        for (int j = 0; j < lengthRowCol - 4; j++) {
            // Same window scan down the column, with j as the first row of each window.
            isP1Win = true;
            isAIWin = true;
            for (int i = 0; i < 5; i++) {
                if (chessBoard[j + i][col].getCurrentPlayer() != EnumPlayer.player1) {
                    isP1Win = false;
                }
                if (chessBoard[j + i][col].getCurrentPlayer() != EnumPlayer.com) {
                    isAIWin = false;
                }
            }
            if (isP1Win) {
                return 1;
            } else if (isAIWin) {
                return 2;
            }
        }

        //Check diagonal top left
        int iTopLeft = row;
        int jTopLeft = col;
        // Slides back to where the down-right diagonal meets row 0 or column 0; for example (3,5)
        // goes to (0,2).
        while (iTopLeft > 0 && jTopLeft > 0) {
            iTopLeft--;
            jTopLeft--;
        }
        // Each start must leave room for five cells down-right: on a 15 board, starts from (0,2)
        // run to (8,10), nine windows, and a diagonal shorter than five, such as from (0,12),
        // gives none.
        while (iTopLeft <= lengthRowCol - 5 && jTopLeft <= lengthRowCol - 5) {
            isP1Win = true;
            isAIWin = true;
            for (int i = 0; i < 5; i++) {
                if (chessBoard[iTopLeft + i][jTopLeft + i].getCurrentPlayer() != EnumPlayer.player1) {
                    isP1Win = false;
                }
                if (chessBoard[iTopLeft + i][jTopLeft + i].getCurrentPlayer() != EnumPlayer.com) {
                    isAIWin = false;
                }
            }
            if (isP1Win) {
                return 1;
            } else if (isAIWin) {
                return 2;
            }
            iTopLeft++;
            jTopLeft++;
        }

        //Check diagonal bottom left
        int iBottomLeft = row;
        int jBottomLeft = col;
        // Slides down-left until reaching the last row or column 0; windows then run up-right, and
        // iBottomLeft >= 4 keeps the fifth cell at row 0 or below. On a 15 board (3,2) slides to
        // (5,0) and gives windows starting at (5,0) and (4,1).
        while (iBottomLeft < lengthRowCol - 1 && jBottomLeft > 0) {
            iBottomLeft++;
            jBottomLeft--;
        }
        while (iBottomLeft >= 4 && jBottomLeft <= lengthRowCol - 5) {
            isP1Win = true;
            isAIWin = true;
            for (int i = 0; i < 5; i++) {
                if (chessBoard[iBottomLeft - i][jBottomLeft + i].getCurrentPlayer() != EnumPlayer.player1) {
                    isP1Win = false;
                }
                if (chessBoard[iBottomLeft - i][jBottomLeft + i].getCurrentPlayer() != EnumPlayer.com) {
                    isAIWin = false;
                }
            }
            if (isP1Win) {
                return 1;
            } else if (isAIWin) {
                return 2;
            }
            iBottomLeft--;
            jBottomLeft++;
        }
        return 0;
    }

    /**
     * Counts matching cells upward from row, the cell itself included, for up to five, then
     * downward from row+1 for up to four, each walk stopping at the first other cell or the edge.
     * Five or more in total wins: with row 7 placed and matches on rows 5 to 9, the count is 3 up
     * and 2 down. arrWin can end up with as many as nine cells.
     */
    private boolean checkCol(int row, int col, EnumPlayer enumPlayer) {
        arrWin = new ArrayList<int[]>();
        boolean isWin = false;
        int minusMax_Min = 0;
        for (int i = 0; i < 5; i++) {
            int iRow = row - i;
            if (iRow > -1) {
                if (chessBoard[iRow][col].getCurrentPlayer() == enumPlayer) {

                    arrWin.add(new int[]{iRow, col});
                    minusMax_Min++;
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        int plusMax_Min = 0;
        for (int i = 1; i < 5; i++) {
            int iRow = row + i;
            if (iRow <= lengthRowCol - 1) {
                if (chessBoard[iRow][col].getCurrentPlayer() == enumPlayer) {
                    arrWin.add(new int[]{iRow, col});
                    plusMax_Min++;
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        // Set whatever the result; isWin puts none back when no direction wins.
        enumWin = EnumWin.col;
        if (minusMax_Min + plusMax_Min > 4)
            isWin = true;
        return isWin;
    }

    /**
     * Same two-sided count as checkCol, walking left along the row from col, then right from
     * col+1.
     */
    public boolean checkRow(int row, int col, EnumPlayer enumPlayer) {
        arrWin = new ArrayList<int[]>();
        boolean isWin = false;
        int minusMax_Min = 0;
        for (int i = 0; i < 5; i++) {
            int jCol = col - i;
            if (jCol > -1) {
                if (chessBoard[row][jCol].getCurrentPlayer() == enumPlayer) {
                    arrWin.add(new int[]{row, jCol});
                    minusMax_Min++;
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        int plusMax_Min = 0;
        for (int i = 1; i < 5; i++) {
            int jCol = col + i;
            if (jCol <= lengthRowCol - 1) {
                if (chessBoard[row][jCol].getCurrentPlayer() == enumPlayer) {
                    arrWin.add(new int[]{row, jCol});
                    plusMax_Min++;
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        enumWin = EnumWin.row;
        if (minusMax_Min + plusMax_Min > 4)
            isWin = true;
        return isWin;
    }

    /**
     * Walks the anti-diagonal, first down-left (row+i, col-i) including the cell itself, then
     * up-right starting one step away; five or more in total wins.
     */
    public boolean checkCrossLeft(int row, int col, EnumPlayer enumPlayer) {
        arrWin = new ArrayList<int[]>();
        boolean isWin = false;
        int minusMax_Min = 0;
        for (int i = 0; i < 5; i++) {
            int jCol = col - i;
            if (jCol > -1) {
                int iRow = row + i;
                if (iRow <= lengthRowCol - 1) {
                    if (chessBoard[iRow][jCol].getCurrentPlayer() == enumPlayer) {
                        arrWin.add(new int[]{iRow, jCol});
                        minusMax_Min++;
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        int plusMax_Min = 0;
        for (int i = 1; i < 5; i++) {
            int iRow = row - i;
            if (iRow > -1) {
                int jCol = col + i;
                if (jCol <= lengthRowCol - 1) {
                    if (chessBoard[iRow][jCol].getCurrentPlayer() == enumPlayer) {
                        arrWin.add(new int[]{iRow, jCol});
                        plusMax_Min++;
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        enumWin = EnumWin.crossLeft;
        if (minusMax_Min + plusMax_Min > 4)
            isWin = true;
        return isWin;
    }

    /**
     * Walks the main diagonal, first down-right (row+i, col+i) including the cell itself, then
     * up-left starting one step away; five or more in total wins.
     */
    public boolean checkCrossRight(int row, int col, EnumPlayer enumPlayer) {
        arrWin = new ArrayList<int[]>();
        boolean isWin = false;
        int minusMax_Min = 0;
        for (int i = 0; i < 5; i++) {
            int iRow = row + i;
            if (iRow <= lengthRowCol - 1) {
                int jCol = col + i;
                if (jCol <= lengthRowCol - 1) {
                    if (chessBoard[iRow][jCol].getCurrentPlayer() == enumPlayer) {
                        arrWin.add(new int[]{iRow, jCol});
                        minusMax_Min++;
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        int plusMax_Min = 0;
        for (int i = 1; i < 5; i++) {
            int iRow = row - i;
            if (iRow > -1) {
                int jCol = col - i;
                if (jCol > -1) {
                    if (chessBoard[iRow][jCol].getCurrentPlayer() == enumPlayer) {
                        arrWin.add(new int[]{iRow, jCol});
                        plusMax_Min++;
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        enumWin = EnumWin.crossRight;
        if (minusMax_Min + plusMax_Min > 4)
            isWin = true;
        return isWin;
    }
}
