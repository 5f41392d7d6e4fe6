/*
 * Checks Board's move rules and search on hand-built positions. board() places signed pieces,
 * positive for red and negative for black, and legal() looks for one move in legalMoves for the
 * mover's side. The expected moves read each square as row times nine plus column, so 85 is row 9,
 * column 4.
 */
package com.bellatia.chinesechess;

import static com.bellatia.chinesechess.Board.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules of each piece and the AI, on positions with the generals on 3 (black) and 85 (red). */
public class BoardTest {

	/** A board with both generals and the given pairs of square and piece. */
	static Board board(int... pieces) {
		Board board = new Board();
		board.squares[3] = -GENERAL;
		board.squares[85] = GENERAL;
		for (int i = 0; i < pieces.length; i += 2) board.squares[pieces[i]] = pieces[i + 1];
		return board;
	}

	/**
	 * The side is the sign of the piece on from. legalMoves fills moves and returns the count, and
	 * a move is from shifted left seven bits ORed with to, so 82 to 75 is 10571. The 160 slots
	 * must hold every move of one side.
	 */
	static boolean legal(Board board, int from, int to) {
		int[] moves = new int[160];
		for (int i = board.legalMoves(Integer.signum(board.squares[from]), moves) - 1; i >= 0; i--) {
			if (moves[i] == (from << 7 | to)) return true;
		}
		return false;
	}

	@Test
	public void generalAndAdvisorsStayInThePalace() {
		Board board = board(76, ADVISOR);
		assertTrue(legal(board, 85, 86));
		assertTrue(legal(board, 76, 66));
		assertFalse(legal(board, 76, 75));
		// This puts a second red general at 68 (row 7, column 5) and clears the one at 85. Its
		// step to 67 stays in the palace, while 59 and 69 leave it.
		board = board(68, GENERAL);
		board.squares[85] = 0;
		assertTrue(legal(board, 68, 67));
		assertFalse(legal(board, 68, 59));
		assertFalse(legal(board, 68, 69));
	}

	@Test
	public void elephantIsBlockedAtTheEyeAndStaysHome() {
		Board board = board(83, ELEPHANT, 75, SOLDIER, 47, ELEPHANT);
		assertTrue(legal(board, 83, 63));
		assertFalse(legal(board, 83, 67));
		assertFalse(legal(board, 47, 29));
		assertTrue(legal(board, 47, 67));
	}

	@Test
	public void horseIsBlockedAtTheLeg() {
		// Square 73 lies straight above 82 and is the leg of both upward jumps, to 63 and to 65.
		// The jump to 75 passes through 83, which stays open.
		Board board = board(82, HORSE, 73, SOLDIER);
		assertTrue(legal(board, 82, 75));
		assertFalse(legal(board, 82, 63));
		assertFalse(legal(board, 82, 65));
	}

	@Test
	public void chariotAndCannonCaptureByTheirRules() {
		// The cannon at 53 moves freely to 51. It needs the red soldier at 50 as its screen to
		// take 48, and it may not jump two pieces to reach 47.
		Board board = board(45, CHARIOT, 18, -HORSE, 9, -HORSE, 53, CANNON, 50, SOLDIER, 48, -HORSE, 47, -HORSE);
		assertTrue(legal(board, 45, 18));
		assertFalse(legal(board, 45, 9));
		assertTrue(legal(board, 53, 51));
		assertFalse(legal(board, 53, 50));
		assertTrue(legal(board, 53, 48));
		assertFalse(legal(board, 53, 47));
	}

	@Test
	public void soldierGoesSidewaysOnlyAcrossTheRiver() {
		Board board = board(54, SOLDIER, 38, SOLDIER);
		assertTrue(legal(board, 54, 45));
		assertFalse(legal(board, 54, 55));
		assertTrue(legal(board, 38, 37));
		assertFalse(legal(board, 38, 47));
	}

	@Test
	public void noMoveMayLeaveTheGeneralAttacked() {
		// The chariot between the generals may not leave their file.
		Board board = board(40, CHARIOT, 12, -CHARIOT);
		board.squares[3] = 0;
		board.squares[4] = -GENERAL;
		assertTrue(legal(board, 40, 31));
		assertFalse(legal(board, 40, 39));
		// Nor may the general step onto the file of the black chariot.
		assertFalse(legal(board, 85, 84));
	}

	@Test
	public void aiLeavesRedWithoutAMoveWhenItCan() {
		Board board = board(72, -CHARIOT, 71, -CHARIOT);
		board.make(board.bestMove(BLACK, 3));
		assertEquals(0, board.legalMoves(RED, new int[160]));
	}
}
