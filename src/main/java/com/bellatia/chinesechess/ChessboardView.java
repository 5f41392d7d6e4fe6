package com.bellatia.chinesechess;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The board on screen. Red, the player, sits at the bottom and moves first; black is the AI, whose
 * search runs on a worker thread and whose move is handed back on the main thread. A view that is
 * created reads back the game that MainActivity.onStop saved, in the order it was written.
 */
public class ChessboardView extends View {
	static final String RED_NAMES = "帥仕相傌俥炮兵", BLACK_NAMES = "將士象馬車砲卒";
	public Context context;
	/** The AI level: the depth of its search in plies. */
	public int aiLevel = 3;
	/** The side to move, Board.RED or Board.BLACK. */
	public int sideToMove = Board.RED;
	public Board gameBoard = new Board();
	public TextView infoTextview;
	public int selected = -1;
	public boolean thinking;
	public boolean over;
	/** Counts the games, so that the AI's answer in a game that was left is dropped. */
	public int game;
	/** The size of a square and the place of the top left point, set with the view's size. */
	public float cell, left, top;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ChessboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		try {
			DataInputStream in = new DataInputStream(context.openFileInput("bundledata.txt"));
			aiLevel = in.readInt();
			sideToMove = in.readInt();
			gameBoard.read(in);
			in.close();
			nextTurn();
		} catch (IOException exception) {
			newGame();
		}
	}

	/** The start position with red to move; the AI level stays. */
	public void newGame() {
		game++;
		gameBoard.reset();
		sideToMove = Board.RED;
		nextTurn();
	}

	public void setAILevel(int level) {
		aiLevel = level;
	}

	public void setInfoTextview(TextView textView) {
		infoTextview = textView;
		showInfo();
	}

	/** The side to move with no legal move loses; on black's move the AI thinks. */
	void nextTurn() {
		selected = -1;
		thinking = false;
		over = gameBoard.legalMoves(sideToMove, new int[160]) == 0;
		if (over) {
			MainActivity.showResultDialog(sideToMove == Board.BLACK);
		} else if (sideToMove == Board.BLACK) {
			thinking = true;
			final int thisGame = game, depth = aiLevel;
			final Board board = gameBoard.copy();
			new Thread(new Runnable() {
				@Override
				public void run() {
					final int move = board.bestMove(Board.BLACK, depth);
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							if (game == thisGame) play(move);
						}
					});
				}
			}).start();
		}
		showInfo();
		invalidate();
	}

	void play(int move) {
		gameBoard.make(move);
		sideToMove = -sideToMove;
		nextTurn();
	}

	void showInfo() {
		if (infoTextview == null) return;
		String text = context.getString(thinking ? R.string.aiThinking : R.string.yourTurn);
		if (gameBoard.inCheck(sideToMove)) text += " " + context.getString(R.string.check);
		infoTextview.setText(text);
	}

	/** Selects an own piece, or moves the selected one to a legal target; any other tap is refused. */
	public void tap(int square) {
		if (thinking || over) return;
		if (gameBoard.squares[square] * sideToMove > 0) {
			selected = square;
			invalidate();
			return;
		}
		int[] moves = new int[160];
		for (int i = gameBoard.legalMoves(sideToMove, moves) - 1; i >= 0; i--) {
			if (moves[i] == (selected << 7 | square)) {
				play(moves[i]);
				return;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int file = Math.round((event.getX() - left) / cell), rank = Math.round((event.getY() - top) / cell);
		if (event.getAction() == MotionEvent.ACTION_DOWN && file >= 0 && file < 9 && rank >= 0 && rank < 10) {
			tap(rank * 9 + file);
		}
		return true;
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		cell = Math.min(width / 9f, height / 10f);
		left = (width - cell * 8) / 2;
		top = (height - cell * 9) / 2;
	}

	void line(Canvas canvas, int rank, int file, int toRank, int toFile) {
		canvas.drawLine(left + file * cell, top + rank * cell, left + toFile * cell, top + toRank * cell, paint);
	}

	/** The grid with the river between ranks 4 and 5, the palaces, and each piece as a disc with its character. */
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(222, 184, 135));
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(2);
		for (int rank = 0; rank < 10; rank++) {
			line(canvas, rank, 0, rank, 8);
		}
		for (int file = 0; file < 9; file++) {
			line(canvas, 0, file, file % 8 == 0 ? 9 : 4, file);
			line(canvas, 5, file, 9, file);
		}
		for (int rank = 0; rank < 9; rank += 7) {
			line(canvas, rank, 3, rank + 2, 5);
			line(canvas, rank, 5, rank + 2, 3);
		}
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(cell * 0.5f);
		for (int square = 0; square < 90; square++) {
			int piece = gameBoard.squares[square];
			if (piece == 0) continue;
			float x = left + square % 9 * cell, y = top + square / 9 * cell;
			paint.setColor(square == selected ? Color.YELLOW : Color.rgb(255, 240, 210));
			canvas.drawCircle(x, y, cell * 0.45f, paint);
			paint.setColor(piece > 0 ? Color.RED : Color.BLACK);
			canvas.drawText((piece > 0 ? RED_NAMES : BLACK_NAMES).substring(Math.abs(piece) - 1, Math.abs(piece)), x, y + cell * 0.18f, paint);
		}
	}
}
