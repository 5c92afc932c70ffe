/*
 * Picks the computer's next move by scoring empty cells along every five-cell line of the board
 * and by running a short look-ahead. getMove sets the search limits from the difficulty, runs
 * FindMove, then returns a random cell among the best-scored computer candidates recorded on the
 * first search level. FindMove and EvalChessBoard share the inner EvalBoard score grid and place
 * trial stones directly on mCheckGame.chessBoard, resetting each one before they return. The
 * scores come from the two tables passed in, indexed by how many stones of one side a line holds.
 */
package com.valremex.pathstowealth.Actors.ControlTictactoe;

import com.valremex.pathstowealth.Commons.EnumLevel;
import com.valremex.pathstowealth.Commons.EnumPlayer;

import java.util.Random;

public class AIComputer {

    /**
     * Candidate computer cells from the latest MaxPos scans, each {row, col, score} or a
     * two-element {row, col} fallback; every recursion level reuses and overwrites it.
     */
    private int[][] PCMove;
    /**
     * Candidate human replies, filled the same way after scoring the board for player1.
     */
    private int[][] HumanMove;
    private EvalBoard eBoard;
    /**
     * Computer trial move being tried at each call count, indexed by depth - 1.
     */
    private int[][] WinMove;
    /**
     * Both limits are overwritten by getMove before each search.
     */
    private int maxDepth = 13;
    private int maxMove = 3;
    /**
     * Counts FindMove calls that passed the limit check during one getMove; it is never decreased,
     * so it caps the total number of expanded calls rather than the nesting depth.
     */
    private int depth = 0;
    /**
     * Set when CheckEnd returns 2 for a trial reply; shared by all recursion levels, so once set
     * each enclosing level returns early.
     */
    private boolean fWin = false;
    /**
     * Top three first-level computer candidates as {row, col, score}; getMove picks its answer
     * from these rows.
     */
    private int[][] resultEval;
    /**
     * True only until the first FindMove call copies its candidates into resultEval.
     */
    private boolean isFirst;
    protected int player;
    protected CheckWin mCheckGame;
    /**
     * Added to an empty cell for a line holding only the scored side's own stones, indexed by
     * their count; only entries 1 to 4 are read.
     */
    public int[] _MD_TC;
    /**
     * Added for a line holding only the opponent's stones, indexed the same way.
     */
    public int[] _MD_PT;
    protected int difficultyDepth;
    /**
     * Board side length; EvalChessBoard scans lClick by lClick cells.
     */
    private int lClick;
    private EnumPlayer enumPlayer;

    /**
     * Maps easy, medium and hard to difficulty 1, 2 and 3; any other level leaves 0, which getMove
     * treats like easy. player becomes 2 only for the computer side, otherwise it stays 0.
     */
    public AIComputer(EnumPlayer enumPlayer, EnumLevel enumLevel, int[] _MD_TC, int[] _MD_PT, int numOfSquares, CheckWin winGame) {
        if (enumPlayer == EnumPlayer.com) {
            this.player = 2;
        }
        this.enumPlayer = enumPlayer;
        if (enumLevel == EnumLevel.easy) {
            this.difficultyDepth = 1;
        } else if (enumLevel == EnumLevel.medium) {
            this.difficultyDepth = 2;
        } else if (enumLevel == EnumLevel.hard) {
            this.difficultyDepth = 3;
        }
        this.mCheckGame = winGame;
        this._MD_TC = _MD_TC;
        this._MD_PT = _MD_PT;
        this.lClick = numOfSquares;
        this.eBoard = new EvalBoard(numOfSquares, numOfSquares);
    }

    /**
     * Returns {row, col}. Call limits are 11, 14 or 18 by difficulty, with three candidates per
     * side each time; the move arrays get maxDepth * maxMove + 5 slots, e.g. 18 * 3 + 5 = 59 on
     * hard, more than the maxDepth + 1 entries WinMove can receive.
     */
    public int[] getMove() {
        this.depth = 0;
        switch (this.difficultyDepth) {
            case 1:
                this.maxMove = 3;
                this.maxDepth = 11;
                break;
            case 2:
                this.maxMove = 3;
                this.maxDepth = 14;
                break;
            case 3:
                this.maxMove = 3;
                this.maxDepth = 18;
                break;
            default:
                this.maxMove = 3;
                this.maxDepth = 11;
                break;
        }
        this.PCMove = new int[(this.maxDepth*this.maxMove)+5][];
        this.HumanMove = new int[(this.maxDepth*this.maxMove)+5][];
        this.WinMove = new int[(this.maxDepth*this.maxMove)+5][];
        this.isFirst = true;
        // Allocated fresh on each call so no rows from an earlier search remain; the first
        // FindMove call fills it.
        this.resultEval = new int[this.maxMove][3];
        this.FindMove();
        int[] move = new int[2];
        // Both branches below choose the same way: sort, keep the rows tied for the best score,
        // pick one at random.
        if (this.fWin) {
            if(resultEval != null && resultEval.length > 0){

                // sort
                for(int i = 0; i < resultEval.length; i++){
                    if(resultEval[i] == null){
                        break;
                    }
                    // Exchange sort in place, highest score first: scores {40, 90, 70} become {90,
                    // 40, 70} and then {90, 70, 40}.
                    for(int j = i + 1; j < resultEval.length; j++){
                        if(resultEval[j] == null){
                            break;
                        }
                        if(resultEval[i][2] < resultEval[j][2]){
                            int[] tmp  = resultEval[i];
                            resultEval[i] = resultEval[j];
                            resultEval[j] = tmp;
                        }
                    }
                }

                // get list choose
                int[][] listResultChoose = new int[resultEval.length][];
                // Collects every row whose score equals the first, highest one; with {90, 90, 40},
                // countRCI ends at 2.
                int countRCI = 0;
                for(int i = 0; i < resultEval.length; i++){
                    if(resultEval[i] == null){
                        break;
                    }
                    if(resultEval[0][2] == resultEval[i][2]){
                        listResultChoose[countRCI] = resultEval[i];
                        countRCI++;
                    }
                }

                if(listResultChoose.length >0 && countRCI > 0){
                    int t = 0;

                    // random from list choose
                    Random rand = new Random();
                    // nextInt(countRCI) returns 0 to countRCI - 1 uniformly, so tied best cells
                    // are chosen evenly.
                    if (countRCI > 1) {
                        t = rand.nextInt(countRCI);
                    }
                    move[0] = listResultChoose[t][0];
                    move[1] = listResultChoose[t][1];
                    return move;
                }
                move[0] = this.WinMove[0][0];
                move[1] = this.WinMove[0][1];
                return move;

            }else{
                // Scores the live board for the computer and takes its best cell; copying into a
                // two-element array drops any score MaxPos appended.
                this.EvalChessBoard(EnumPlayer.com);
                move = this.eBoard.MaxPos();
                int[] move2 = new int[2];
                move2[0] = move[0];
                move2[1] = move[1];
                return move2;
            }
        }

        // Same selection as the branch above, used when no win was flagged.
        if(resultEval != null && resultEval.length > 0){

            // sort
            for(int i = 0; i < resultEval.length; i++){
                if(resultEval[i] == null){
                    break;
                }
                for(int j = i + 1; j < resultEval.length; j++){
                    if(resultEval[j] == null){
                        break;
                    }
                    if(resultEval[i][2] < resultEval[j][2]){
                        int[] tmp  = resultEval[i];
                        resultEval[i] = resultEval[j];
                        resultEval[j] = tmp;
                    }
                }
            }

            // get list choose
            int[][] listResultChoose = new int[resultEval.length][];
            int countRCI = 0;
            for(int i = 0; i < resultEval.length; i++){
                if(resultEval[i] == null){
                    break;
                }
                if(resultEval[0][2] == resultEval[i][2]){
                    listResultChoose[countRCI] = resultEval[i];
                    countRCI++;
                }
            }

            if(listResultChoose.length >0 && countRCI > 0){
                int t = 0;

                // random from list choose
                Random rand = new Random();
                if (countRCI > 1) {
                    t = rand.nextInt(countRCI);
                }
                move[0] = listResultChoose[t][0];
                move[1] = listResultChoose[t][1];
                return move;
            }
            move[0] = this.WinMove[0][0];
            move[1] = this.WinMove[0][1];
            return move;

        } else {
            this.EvalChessBoard(EnumPlayer.com);
            move = this.eBoard.MaxPos();
            int[] move2 = new int[2];
            move2[0] = move[0];
            move2[1] = move[1];
            return move2;
        }
    }

    /**
     * One look-ahead step: take the computer's three best cells, try each, take the human's three
     * best replies to it, try each, check the result and recurse with both stones down. A trial
     * stone only lands on a cell scored above zero, and EvalChessBoard scores only empty cells, so
     * setting it back to none restores the board.
     */
    private void FindMove(){
        int[] IWinMove;
        int[] IHumanMove;
        // Checked before the increment, so calls expand while depth is 0 to maxDepth: 19 calls
        // when maxDepth is 18.
        if (this.depth > this.maxDepth) {
            return;
        }
        int k;
        int t;
        this.depth++;
        // Clears a flag left over from the previous getMove, since the first call always passes
        // the limit check.
        this.fWin = false;
        this.EvalChessBoard(EnumPlayer.com); // Cho may
        // Zeroing each chosen cell makes the next MaxPos return the next-best cell. If no positive
        // cell is left, MaxPos returns the first empty cell.
        for (int i = 0; i < this.maxMove; i ++ ) {
            IWinMove = this.eBoard.MaxPos();
            this.PCMove[i] = IWinMove;
            // Zeroing a fallback cell changes nothing, so once positive scores run out the
            // remaining slots repeat the same two-element cell.
            this.eBoard.EBoard[this.PCMove[i][0]][this.PCMove[i][1]] = 0;
        }
        // Only the first call records candidates; deeper calls overwrite PCMove without touching
        // resultEval.
        if (this.isFirst) {
            for (k = 0 ; k < this.maxMove ; k++) {
                this.resultEval[k][0] = this.PCMove[k][0];
                this.resultEval[k][1] = this.PCMove[k][1];
                // A two-element fallback is recorded with score 0.
                this.resultEval[k][2] = this.PCMove[k].length > 2 ? this.PCMove[k][2] : 0;
            }
        }
        this.isFirst = false;
        // The recursive calls below overwrite the PCMove field, so the loop works on a shallow
        // copy; the inner arrays need no copying because MaxPos creates new arrays instead of
        // changing existing ones.
        int[][] pcMoves = this.PCMove.clone();
        // Not reset between computer candidates: once a reply returns 1, each later candidate in
        // this call is undone and dropped after its first scored reply.
        int playerLose = 0;
        for (int i = 0 ; i < this.maxMove ; i++) { // Thu tung buoc cho may
            IWinMove = pcMoves[i];
            // Unscored fallback cells are never played.
            if (IWinMove.length < 3) {
                continue;
            }
            mCheckGame.chessBoard[IWinMove[0]][IWinMove[1]].setCurrentPlayer(EnumPlayer.com); // Danh thu
            this.WinMove[this.depth - 1] = pcMoves[i];
            this.eBoard.ResetBoard();
            // Rescoring from the human side overwrites the grid, so the computer candidates must
            // already be held in pcMoves.
            this.EvalChessBoard(EnumPlayer.player1); // Cho nguoi
            for (t = 0 ; t < this.maxMove ; t++) {
                IHumanMove = this.eBoard.MaxPos();
                this.HumanMove[t] = IHumanMove;
                this.eBoard.EBoard[IHumanMove[0]][IHumanMove[1]] = 0;
            }
            // Copied for the same reason as pcMoves.
            int[][] humanMoves = this.HumanMove.clone();
            for (t = 0 ; t < this.maxMove ; t++ ) { // Ung voi moi buoc cua may
                IHumanMove = humanMoves[t];
                if (IHumanMove.length < 3) {
                    continue;
                }
                mCheckGame.chessBoard[IHumanMove[0]][IHumanMove[1]].setCurrentPlayer(EnumPlayer.player1);	// Nguoi danh
                // CheckEnd runs with both trial stones on the board; 2 sets the shared fWin and 1
                // sets playerLose.
                if (mCheckGame.CheckEnd(IHumanMove[0], IHumanMove[1]) == 2) { // Kiem tra thang chua
                    this.fWin = true;
                }
                if (mCheckGame.CheckEnd(IHumanMove[0], IHumanMove[1]) == 1) {
                    playerLose = 1;
                }
                // Both trial stones are reset before leaving the reply loop.
                if (playerLose != 0) {
                    mCheckGame.chessBoard[IWinMove[0]][IWinMove[1]].setCurrentPlayer(EnumPlayer.none);
                    mCheckGame.chessBoard[IHumanMove[0]][IHumanMove[1]].setCurrentPlayer(EnumPlayer.none);
                    break;
                }
                // Because fWin is shared, a win flagged by a deeper call also makes this level
                // return here at its next scored reply, after resetting its own two stones.
                if (this.fWin) {
                    mCheckGame.chessBoard[IWinMove[0]][IWinMove[1]].setCurrentPlayer(EnumPlayer.none);
                    mCheckGame.chessBoard[IHumanMove[0]][IHumanMove[1]].setCurrentPlayer(EnumPlayer.none);
                    return;
                }
                // Recurses with both trial stones in place; the deeper call sees them through
                // EvalChessBoard.
                this.FindMove();
                mCheckGame.chessBoard[IHumanMove[0]][IHumanMove[1]].setCurrentPlayer(EnumPlayer.none);
            }
            mCheckGame.chessBoard[IWinMove[0]][IWinMove[1]].setCurrentPlayer(EnumPlayer.none);
        }
    }

    /**
     * Rebuilds the score grid for the given side: every five-cell window in rows, columns,
     * down-right and up-right diagonals is checked, and each empty cell in a window holding stones
     * of only one side gains a table value. Windows of the scored side's own stones use _MD_TC,
     * the opponent's use _MD_PT; a cell inside up to twenty windows gets their sum.
     */
    private void EvalChessBoard(EnumPlayer enumPlayer) {
        final int rowCount = 5;
        int nc, np; // Number com, Player
        int D = 0;
        this.eBoard.ResetBoard();
        for (int Row = 0 ; Row < this.lClick ; Row++) {
            // Windows need lClick >= 5. A smaller board produces no windows, leaves every score at
            // 0, and MaxPos then returns the first empty cell.
            for (int Col = 0 ; Col < this.lClick - rowCount + 1 ; Col++) {
                // Counts player1 and computer stones in the window starting at column Col.
                nc = np = 0;
                for (D = 0 ; D < rowCount ; D++) {
                    if (mCheckGame.chessBoard[Row][Col+D].getCurrentPlayer() == EnumPlayer.player1) {
                        np++;
                    }
                    if (mCheckGame.chessBoard[Row][Col+D].getCurrentPlayer() == EnumPlayer.com) {
                        nc++;
                    }
                }
                // Exactly one count is zero and the other positive: mixed windows can no longer
                // make five and empty ones add nothing. A window full of one side has no empty
                // cell, so index 5 is never read.
                if((np * nc) == 0 && np != nc) {
                    for (D = 0 ; D < rowCount ; D++) {
                        if (mCheckGame.chessBoard[Row][Col+D].getCurrentPlayer() == EnumPlayer.none) {
                            // Only computer stones here: for the computer that is its own line
                            // (_MD_TC), for player1 it is the opponent's (_MD_PT).
                            if (np == 0) {
                                if (enumPlayer == EnumPlayer.player1) {
                                    this.eBoard.EBoard[Row][Col+D] += this._MD_PT[nc];
                                } else {
                                    this.eBoard.EBoard[Row][Col+D] += this._MD_TC[nc];
                                }
                            }
                            // Only player1 stones: the mirror of the case above.
                            if (nc == 0) {
                                if (enumPlayer == EnumPlayer.com) {
                                    this.eBoard.EBoard[Row][Col+D] += this._MD_PT[np];
                                } else {
                                    this.eBoard.EBoard[Row][Col+D] += this._MD_TC[np];
                                }
                            }
                            // Four of five already placed: the cell's whole running total is
                            // doubled, including earlier windows, e.g. 10 earlier plus 40 here
                            // gives (10 + 40) * 2 = 100.
                            if (np == rowCount - 1 || nc == rowCount - 1) {
                                this.eBoard.EBoard[Row][Col+D] *= 2;
                            }
                        }
                    }
                }
            }
        }

        // Columns, with the same rules and rows and columns swapped.
        for (int Col = 0 ; Col < this.lClick ; Col++) {
            for (int Row = 0 ; Row < this.lClick - rowCount +1 ; Row++) {
                nc = np = 0;
                for (D = 0 ; D < rowCount ; D++) {
                    if (mCheckGame.chessBoard[Row+D][Col].getCurrentPlayer() == EnumPlayer.player1) {
                        np++;
                    }
                    if (mCheckGame.chessBoard[Row+D][Col].getCurrentPlayer() == EnumPlayer.com) {
                        nc++;
                    }
                }
                if((np * nc) == 0 && np != nc) {
                    for (D = 0 ; D < rowCount ; D++) {

                        if (mCheckGame.chessBoard[Row+D][Col].getCurrentPlayer() == EnumPlayer.none) {
                            if (np == 0) {
                                if (enumPlayer == EnumPlayer.player1) {
                                    this.eBoard.EBoard[Row+D][Col] += this._MD_PT[nc];
                                } else {
                                    this.eBoard.EBoard[Row+D][Col] += this._MD_TC[nc];
                                }
                            }
                            if (nc == 0) {
                                if (enumPlayer == EnumPlayer.com) {
                                    this.eBoard.EBoard[Row+D][Col] += this._MD_PT[np];
                                } else {
                                    this.eBoard.EBoard[Row+D][Col] += this._MD_TC[np];
                                }
                            }
                            if (np == rowCount - 1 || nc == rowCount - 1) {
                                this.eBoard.EBoard[Row+D][Col] *= 2;
                            }
                        }
                    }
                }
            }
        }

        // Down-right diagonals starting at (Row, Col).
        for (int Row = 0 ; Row < this.lClick - rowCount +1 ; Row++) {
            for (int Col = 0 ; Col < this.lClick - rowCount +1 ; Col++) {
                nc = np = 0;
                for (D = 0 ; D < rowCount ; D++) {
                    if (mCheckGame.chessBoard[Row+D][Col+D].getCurrentPlayer() == EnumPlayer.player1) {
                        np++;
                    }
                    if (mCheckGame.chessBoard[Row+D][Col+D].getCurrentPlayer() == EnumPlayer.com) {
                        nc++;
                    }
                }
                if((np * nc) == 0 && np != nc) {
                    for (D = 0 ; D < rowCount ; D++) {

                        if (mCheckGame.chessBoard[Row+D][Col+D].getCurrentPlayer() == EnumPlayer.none) {
                            if (np == 0) {
                                if (enumPlayer == EnumPlayer.player1) {
                                    this.eBoard.EBoard[Row+D][Col+D] += this._MD_PT[nc];
                                } else {
                                    this.eBoard.EBoard[Row+D][Col+D] += this._MD_TC[nc];
                                }
                            }
                            if (nc == 0) {
                                if (enumPlayer == EnumPlayer.com) {
                                    this.eBoard.EBoard[Row+D][Col+D] += this._MD_PT[np];
                                } else {
                                    this.eBoard.EBoard[Row+D][Col+D] += this._MD_TC[np];
                                }
                            }
                            if (np == rowCount - 1 || nc == rowCount - 1) {
                                this.eBoard.EBoard[Row+D][Col+D] *= 2;
                            }
                        }
                    }
                }
            }
        }

        // Up-right diagonals; Row starts at 4 so Row - D never drops below 0.
        for (int Row = rowCount - 1 ; Row < this.lClick ; Row++) {
            for (int Col = 0 ; Col < this.lClick - rowCount +1 ; Col++) {
                nc = np = 0;
                for (D = 0 ; D < rowCount ; D++) {
                    if (mCheckGame.chessBoard[Row-D][Col+D].getCurrentPlayer() == EnumPlayer.player1) {
                        np++;
                    }
                    if (mCheckGame.chessBoard[Row-D][Col+D].getCurrentPlayer() == EnumPlayer.com) {
                        nc++;
                    }
                }
                if((np * nc) == 0 && np != nc) {
                    for (D = 0 ; D < rowCount ; D++) {

                        if (mCheckGame.chessBoard[Row-D][Col+D].getCurrentPlayer() == EnumPlayer.none) {
                            if (np == 0) {
                                if (enumPlayer == EnumPlayer.player1) {
                                    this.eBoard.EBoard[Row-D][Col+D] += this._MD_PT[nc];
                                } else {
                                    this.eBoard.EBoard[Row-D][Col+D] += this._MD_TC[nc];
                                }
                            }
                            if (nc == 0) {
                                if (enumPlayer == EnumPlayer.com) {
                                    this.eBoard.EBoard[Row-D][Col+D] += this._MD_PT[np];
                                } else {
                                    this.eBoard.EBoard[Row-D][Col+D] += this._MD_TC[np];
                                }
                            }
                            if (np == rowCount - 1 || nc == rowCount - 1) {
                                this.eBoard.EBoard[Row-D][Col+D] *= 2;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Score grid indexed [row][col]; it is non-static so MaxPos can read the outer mCheckGame
     * board.
     */
    public class EvalBoard {
        public int width;
        public int height;
        public int[][] EBoard;

        public EvalBoard(int w, int h) {
            this.height = h;
            this.width = w;
            this.EBoard = new int[h+2][w+2];
            this.ResetBoard();
        }

        public void ResetBoard () {
            for (int row = 0 ; row < this.height + 2 ; row++) {
                for (int col = 0 ; col < this.width + 2 ; col++) {
                    this.EBoard[row][col] = 0;
                }
            }
        }

        // Returns {row, col, value} of the highest positive cell, or {row, col} of the first empty
        // cell when none is positive
        public int[] MaxPos() {
            int[] max = new int[2];
            int x = 0;
            for (int row = 0 ; row < this.height ; row++) {
                for (int col = 0 ; col < this.width ; col++) {
                    int value =  this.EBoard[row][col];
                    // While no positive score has been seen, max slides forward until it rests on
                    // an empty cell; if every cell is occupied it ends on the last cell.
                    if (x == 0 && mCheckGame.chessBoard[max[0]][max[1]].getCurrentPlayer() != EnumPlayer.none) {
                        max[0] = row;
                        max[1] = col;
                    }
                    // The strict comparison keeps the first cell in row-major order among equal
                    // best scores.
                    if (value > x) {
                        x = value;
                        max = new int[3];
                        max[0] =  row;
                        max[1]=  col;
                        max[2]=  value;
                        x =  this.EBoard[row][col];
                    }
                }
            }
            return max;
        }

    }
}
