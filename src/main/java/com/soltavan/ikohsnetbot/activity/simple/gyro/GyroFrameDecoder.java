package com.soltavan.ikohsnetbot.activity.simple.gyro;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;

import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.soltavan.ikohsnetbot.model.GyroBean;

public class GyroFrameDecoder {

	// color values
	private static final int COLOR_DARK = -0x14494;
	private static final int COLOR_MID = -0x14494;
	private static final int COLOR_LIGHT = -0x14494;
	private static final int COLOR_NONE = 0x00000000;
	private static final int COLOR_EDGE = -0x14494;
	private static final int COLOR_HIGHLIGHT = -0xB2128;
	private static final int COLOR_SHADE = -0x14494;
	private static final int COLOR_CLEAR = 0x00000000;

	private GyroFrameDecoder() {
		// NO OP
	}

	/**
	 * Creates a translation table for rendering gyro image data.
	 */
	public static int[] createPaletteTable() {
		int[] table = new int[0x80];
		for (int i = 0; i < table.length; i++) {
			// Bits are tested in priority order, and the first match wins: 0x40, then 0x08, 0x04,
			// 0x20, both low bits, 0x02 and 0x01. For example, 0x43 maps to COLOR_DARK and 0x23 to
			// COLOR_NONE. There are only 128 entries, so a negative byte used directly as an index
			// throws.
			if ((i & 0x40) == 0x40)
				table[i] = COLOR_DARK;
			else if ((i & 0x08) == 0x08)
				table[i] = COLOR_MID;
			else if ((i & 0x04) == 0x04)
				table[i] = COLOR_LIGHT;
			else if ((i & 0x20) == 0x20)
				table[i] = COLOR_NONE;
			else if ((i & 0x03) == 0x03)
				table[i] = COLOR_EDGE;
			else if ((i & 0x02) == 0x02)
				table[i] = COLOR_HIGHLIGHT;
			else if ((i & 0x01) == 0x01)
				table[i] = COLOR_SHADE;
			else
				table[i] = COLOR_CLEAR;
		}

		return table;
	}

	/**
	 * Maps the center of a grid cell to a point and stores it in the output.
	 * 
	 * @param rect
	 *            The dimensions to your view.
	 * @param columns
	 *            The number of columns in the grid.
	 * @param rows
	 *            The number of rows in the grid.
	 * @param cell
	 *            X and Y values specify the column and row of the cell in the
	 *            grid.
	 * @param output
	 *            An output parameter whose fields will be updated with the
	 *            mapped values.
	 * @param xZoom
	 *            The factor both mapped coordinates are divided by.
	 */
	public static void mapGridCellCenterToPoint(RectF rect, int columns,
			int rows, Point cell, PointF output, float xZoom) {
		// This takes the cell center as (cell + 0.5) / columns of the width. For example, with 4
		// columns, cell 1 and width 200 from left 0, the result is 0.375 * 200 = 75. The rect
		// offset is included before dividing by xZoom.
		float x = cell.x / (float) columns;
		x += 0.5f / columns;
		x *= rect.width();
		x += rect.left;

		float y = cell.y / (float) rows;
		y += 0.5f / rows;
		y *= rect.height();
		y += rect.top;

		output.set(x / xZoom, y / xZoom);
	}

	public static void mapGridOffsetToPoint(RectF rect, int columns, int rows,
			Point cell, PointF output, float xOffset, float yOffset) {
		// The offset is given in cell units: 0.5 gives the cell center and 0 its top-left corner.
		// No zoom is applied.
		float x = cell.x / (float) columns;
		x += xOffset / columns;
		x *= rect.width();
		x += rect.left;

		float y = cell.y / (float) rows;
		y += yOffset / rows;
		y *= rect.height();
		y += rect.top;

		output.set(x, y);
	}

	/**
	 * @see GyroFrameDecoder#mapGridOffsetToPoint(RectF, int, int, Point, PointF, float, float)
	 */
	public static void mapGridOffsetFromPointF(RectF rect, int columns,
			int rows, PointF cell, PointF output, float xOffset, float yOffset) {
		float x = cell.x / (float) columns;
		x += xOffset / columns;
		x *= rect.width();
		x += rect.left;

		float y = cell.y / (float) rows;
		y += yOffset / rows;
		y *= rect.height();
		y += rect.top;

		output.set(x, y);
	}

	/**
	 * Updates the bounds to remove the padding surrounding the body of the
	 * content. Clients can then pass the result back into
	 * {@link PhotoViewAttacher#setCrop(float, float, float, float)} to crop
	 * and scale the image when displayed.
	 * 
	 * @param frameData
	 *            A byte array of cell-based data that represents the frame.
	 * @param rowLength
	 *            The number of bytes in a row of cell data.
	 * @param backgroundColor
	 *            The color that should be considered "empty space" around the
	 *            data.
	 */
	@Nullable
	public static Rect findContentBounds(byte[] frameData, int rowLength,
			byte backgroundColor) {
		// -1 means not found. The resulting edges are inclusive cell indices, so right and bottom
		// name the last content column and row. rowLength must be non-zero.
		Rect bounds = new Rect(-1, -1, -1, -1);
		int rows = frameData.length / rowLength;

		// find the top of the content
		for (int i = 0; i < frameData.length; i++) {
			if (frameData[i] != backgroundColor) {
				bounds.top = i / rowLength;
				break;
			}
		}

		if (bounds.top == -1)
			return null; // there's no data in here!

		// find the left of the content
		findLeft:
		for (int x = 0; x < rowLength; x++) {
			// Columns are scanned left to right starting at the top row, because rows above it are
			// known to be background.
			for (int y = bounds.top * rowLength + x; y < frameData.length; y += rowLength) {
				if (frameData[y] != backgroundColor) {
					bounds.left = y % rowLength;
					break findLeft;
				}
			}
		}

		// find the bottom of the content
		findBottom:
		for (int y = rows - 1; y >= 0; y--) {
			// Nothing left of bounds.left can be content, so each row is scanned only from there.
			for (int x = y * rowLength + bounds.left; x < y * rowLength
					+ rowLength; x++) {
				if (frameData[x] != backgroundColor) {
					bounds.bottom = x / rowLength;
					break findBottom;
				}
			}
		}

		// find the right of the content
		for (int x = rowLength - 1; x >= 0; x--) {
			// The search is limited to rows top..bottom, and the first hit is the rightmost
			// column.
			for (int y = bounds.bottom * rowLength + x; y >= bounds.top
					* rowLength + x; y -= rowLength) {
				if (frameData[y] != backgroundColor) {
					bounds.right = y % rowLength;
					return bounds;
				}
			}
		}

		return bounds;
	}

	/**
	 * Returns a copy of the rect widened so that it lies symmetrically within
	 * the surrounding space. The given Rect is unchanged.
	 * 
	 * @param rect
	 *            The Rect to adjust.
	 * @param totalWidth
	 *            The total width of the surrounding space.
	 * @param totalHeight
	 *            The total height of the surrounding space.
	 * @return The adjusted copy.
	 */
	public static Rect mirrorRectWithin(Rect rect, int totalWidth,
			int totalHeight) {
		// This converts the sizes to the last valid index. For example, with width 200, left 30
		// and right 120, 199 - 30 = 169 > 120, so right becomes 169 and both margins are 30.
		totalWidth--;
		totalHeight--;
		Rect r = new Rect(rect);
		if (totalWidth - r.left > r.right)
			r.right = totalWidth - r.left;
		else
			r.left = totalWidth - r.right;
		if (totalHeight - r.top > r.bottom)
			r.bottom = totalHeight - r.top;
		else
			r.top = totalHeight - r.bottom;
		return r;
	}

	/**
	 * Gets a smaller array based on a larger array using the dimensions
	 * provided in "frame".
	 * @param rowSize
	 *            The length of a row in the frame.
	 * @param frame
	 *            The dimensions to crop from the source array.
	 */
	public static byte[] cropByteArray(byte[] data, int rowSize, Rect frame) {
		// Add 1 because the frame edges are inclusive. For example, left 10 and right 19 give a
		// width of 10.
		int w = frame.right - frame.left + 1;
		int h = frame.bottom - frame.top + 1;

		byte[] r = new byte[w * h];
		for (int row = 0; row < h; row++) {
			// data must hold every row up to frame.bottom, or arraycopy throws.
			int from = (row + frame.top) * rowSize + frame.left;
			int to = row * w;
			System.arraycopy(data, from, r, to, w);
		}

		return r;
	}

	public static void applyGyroBoundsToView(PhotoViewAttacher view, GyroBean bean) {
		// Only 40000-byte frames of 200 x 200 cells are handled. Anything else leaves the view
		// unchanged.
		if (bean == null || bean.getDatas() == null
				|| bean.getDatas().length != 40000) {
			return;
		}
		Rect crop = GyroFrameDecoder.findContentBounds(bean.getDatas(), 200,
				(byte) 0x00);
		if (crop == null) {
			view.setCrop(1f, 1f, 0f, 0f);
		} else {
			// The +1 turns inclusive edges into exclusive fractions, so a right edge of 199 gives
			// 1.0.
			view.setCrop(crop.left / 200f, crop.top / 200f, (crop.right + 1) / 200f,
					(crop.bottom + 1) / 200f);
		}
	}

}
