package com.bellatia.chinesechess;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A position of Chinese chess: 9 files by 10 ranks, rank 0 at black's edge and rank 9 at red's,
 * the river between ranks 4 and 5. A square is rank * 9 + file; a piece is its kind, positive for
 * red and negative for black; a move is from << 7 | to.
 */
public class Board {
	public static final int RED = 1, BLACK = -1;
	public static final int GENERAL = 1, ADVISOR = 2, ELEPHANT = 3, HORSE = 4, CHARIOT = 5, CANNON = 6, SOLDIER = 7;
	/** Material by kind; a soldier across the river counts twice. */
	static final int[] VALUE = {0, 0, 20, 20, 40, 90, 45, 10};
	static final int MATE = 100000;
	public int[] squares = new int[90];
	int rootDepth, bestMove;

	/** Sets up the start position. */
	public void reset() {
		int[] back = {CHARIOT, HORSE, ELEPHANT, ADVISOR, GENERAL, ADVISOR, ELEPHANT, HORSE, CHARIOT};
		squares = new int[90];
		for (int file = 0; file < 9; file++) {
			squares[file] = -back[file];
			squares[81 + file] = back[file];
			if (file % 2 == 0) {
				squares[27 + file] = -SOLDIER;
				squares[54 + file] = SOLDIER;
			}
		}
		squares[19] = squares[25] = -CANNON;
		squares[64] = squares[70] = CANNON;
	}

	public Board copy() {
		Board board = new Board();
		board.squares = squares.clone();
		return board;
	}

	public void write(DataOutputStream out) throws IOException {
		for (int piece : squares) {
			out.writeByte(piece);
		}
	}

	public void read(DataInputStream in) throws IOException {
		for (int square = 0; square < 90; square++) {
			squares[square] = in.readByte();
		}
	}

	/** The number of pieces strictly between two squares on one rank or file. */
	int between(int from, int to) {
		int step = from / 9 == to / 9 ? Integer.signum(to - from) : 9 * Integer.signum(to - from), count = 0;
		for (int square = from + step; square != to; square += step) {
			if (squares[square] != 0) count++;
		}
		return count;
	}

	/**
	 * Whether the piece on from may go to to by its own rule, to holding no piece of its side.
	 * A general reaches the other one along an open file: the generals may never face each other.
	 */
	boolean reaches(int from, int to) {
		int piece = squares[from], target = squares[to], side = Integer.signum(piece);
		if (piece == 0 || from == to || piece * target > 0) return false;
		int rank = from / 9, toRank = to / 9, ranks = toRank - rank, files = to % 9 - from % 9;
		int distance = Math.abs(ranks), sideways = Math.abs(files);
		boolean inPalace = to % 9 >= 3 && to % 9 <= 5 && (side == RED ? toRank >= 7 : toRank <= 2);
		switch (piece * side) {
			case GENERAL:
				if (sideways == 0 && Math.abs(target) == GENERAL) return between(from, to) == 0;
				return distance + sideways == 1 && inPalace;
			case ADVISOR:
				return distance == 1 && sideways == 1 && inPalace;
			case ELEPHANT:
				return distance == 2 && sideways == 2 && squares[from + (ranks * 9 + files) / 2] == 0 && (toRank > 4) == (side == RED);
			case HORSE:
				return distance * sideways == 2 && squares[distance == 2 ? from + ranks / 2 * 9 : from + files / 2] == 0;
			case CHARIOT:
				return (distance == 0 || sideways == 0) && between(from, to) == 0;
			case CANNON:
				return (distance == 0 || sideways == 0) && between(from, to) == (target == 0 ? 0 : 1);
			default:
				// A soldier steps forward, and sideways too once across the river.
				return ranks == -side && sideways == 0 || distance == 0 && sideways == 1 && (rank > 4) != (side == RED);
		}
	}

	public boolean inCheck(int side) {
		int general = 0;
		while (squares[general] != side * GENERAL) general++;
		for (int from = 0; from < 90; from++) {
			if (squares[from] * side < 0 && reaches(from, general)) return true;
		}
		return false;
	}

	/** Returns the captured piece. */
	public int make(int move) {
		int captured = squares[move & 127];
		squares[move & 127] = squares[move >> 7];
		squares[move >> 7] = 0;
		return captured;
	}

	public void unmake(int move, int captured) {
		squares[move >> 7] = squares[move & 127];
		squares[move & 127] = captured;
	}

	/** Fills moves with the moves of side that leave its general unattacked, richest captures first. */
	public int legalMoves(int side, int[] moves) {
		int count = 0;
		for (int from = 0; from < 90; from++) {
			for (int to = 0; to < 90 && squares[from] * side > 0; to++) {
				if (!reaches(from, to)) continue;
				int move = from << 7 | to, captured = make(move);
				boolean legal = !inCheck(side);
				unmake(move, captured);
				if (!legal) continue;
				int i = count++;
				for (; i > 0 && VALUE[Math.abs(captured)] > VALUE[Math.abs(squares[moves[i - 1] & 127])]; i--) {
					moves[i] = moves[i - 1];
				}
				moves[i] = move;
			}
		}
		return count;
	}

	/** Material and soldiers across the river, from red's side. */
	public int evaluate() {
		int score = 0;
		for (int square = 0; square < 90; square++) {
			int side = Integer.signum(squares[square]), kind = squares[square] * side;
			score += side * VALUE[kind] * (kind == SOLDIER && (square / 9 > 4) != (side == RED) ? 2 : 1);
		}
		return score;
	}

	/**
	 * Alpha-beta negamax: the score for side with depth plies to go. The side to move with no
	 * legal move loses, and a sooner mate scores higher.
	 */
	int search(int side, int depth, int alpha, int beta) {
		if (depth == 0) return side * evaluate();
		int[] moves = new int[160];
		int count = legalMoves(side, moves), best = -MATE - depth;
		for (int i = 0; i < count && alpha < beta; i++) {
			int captured = make(moves[i]);
			int score = -search(-side, depth - 1, -beta, -alpha);
			unmake(moves[i], captured);
			if (score > best) {
				best = score;
				alpha = Math.max(alpha, score);
				if (depth == rootDepth) bestMove = moves[i];
			}
		}
		return best;
	}

	/** The move that the search as deep as depth plies picks for side; 0 when it has none. */
	public int bestMove(int side, int depth) {
		rootDepth = depth;
		bestMove = 0;
		search(side, depth, -2 * MATE, 2 * MATE);
		return bestMove;
	}
}
