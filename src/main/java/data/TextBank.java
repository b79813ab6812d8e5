/*
 * Loads numbered slots of strings from packed resource files into a small set of page buffers, and
 * word-wraps and draws that text on a MIDP Graphics. A slot maps to at most one page in slotIds,
 * and pageStrings holds each page's strings. getText decodes a slot and an index, and loads the
 * slot on demand. drawText expands inline codes, wraps words using the shared word vectors and
 * the line-width counters that addWord updates, and can split long text across calls through the
 * static drawOffset. A null Graphics measures the text without drawing it.
 */
package data;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Text bank singleton: loads pages of strings from the data files and lays them out for drawing.
public final class TextBank
{

	// Construction:

	// Get the singleton instance.
	public static final TextBank getInstance()
	{
		// The check runs on every call, so a cached instance is never handed out while
		// GameCanvas.isAuthorised() is false.
		if (!GameCanvas.isAuthorised()) {
			throw new AuthException("Unauthorised operation");
		}
		if (instance == null)
			instance = new TextBank();
		return instance;
	}

	// Tell it to use a different language.
	public final void select(int numLang)
	{
		// Asking for the current language again does nothing, so nothing is reloaded.
		if (language != numLang) {
			// Passing true frees the pages but keeps each slot's page number, so loadAllSlots can
			// reload the same slots in the new language.
			clearCache(true);
			language = (byte)numLang;
			loadAllSlots();
		}
	}

	// Accessors:
	//

	public final int getSlotCount()
	{
		return 4;
	}

	// Reload the slot at the cursor and advance the cursor. Return true if we wrap around.
	public final boolean advanceSlot()
	{
		// A slot with no page is skipped but still advances the cursor, so one full cycle always
		// takes getSlotCount() calls.
		if (slotIds[slotCursor] != -1) {
			loadSlot(slotCursor, slotIds[slotCursor]);
		}
		slotCursor++;
		if (slotCursor == getSlotCount())
		{
			slotCursor = 0;
			return true;
		}
		return false;
	}

	private void loadAllSlots()
	{
		for (int n = 0; n < getSlotCount(); n++)
		{
			// Only slots that already have a page are reloaded, each into its own page.
			if (slotIds[n] != -1)
				loadSlot(n, slotIds[n]);
		}
	}

	// Unload all pages; when preload is true the slot assignments are kept.
	public final void clearCache(boolean preload)
	{
		// When nothing is loaded this returns early, so with preload false the slot assignments
		// are not reset in that case.
		if (pageStrings == null)
			return;
		for (int n = 0; n < getSlotCount(); n++)
		{
			if (!preload)
				slotIds[n] = -1;
			// pageStrings is indexed by page here, and pages share the 0..3 range with slots.
			if (pageStrings != null && pageStrings[n] != null)
			{
				for (int i = 0; i < pageStrings[n].length; i++)
					pageStrings[n][i] = null;
				pageStrings[n] = null;
			}
		}
		pageStrings = null;
		System.gc();
	}

	// Unload a single slot.
	public final void unloadSlot(int slot)
	{
		// slotIds maps a slot to its page. Once the page's strings are cleared, the slot is marked
		// as having no page.
		int page = slotIds[slot];
		if (page != -1)
		{
			for (int i = 0; i < pageStrings[page].length; i++)
				pageStrings[page][i] = null;
			pageStrings[page] = null;
			slotIds[slot] = -1;
		}
		System.gc();
	}

	// Get a piece of text. The slot is in the high 16 bits, the string index in the low 16 bits.
	public final StringBuffer getText(int encodedID)
	{
		// The slot comes from an arithmetic shift. For example, (2 << 16) | 5 gives slot 2 and
		// string 5.
		int id = encodedID & 0xffff;
		int slot = encodedID >> 16;
		int page = slotIds[slot];
		// The slot has no page. Preload mode spreads slots over free pages, and otherwise the text
		// always goes into page 0, which evicts any slot using it.
		if (page < 0)
		{
			if (preloadMode)
				page = selectSlot(slot);
			else
				page = loadSlot(slot, 0);
		}
		return pageStrings[page][id];
	}

	// Return a buffer number that this slot can be loaded into.
	public final int selectSlot(int slot)
	{
		int buffer = 0;
		// Page 0 is not kept here. A slot already on page 0 is moved to the first empty page from
		// 1 to 3, and goes back to page 0 only if none is empty.
		if (slotIds[slot] > 0)
		{
			buffer = slotIds[slot];
		}
		else
		{
			for (int i = 1; i < 4; i++)
			{
				if (pageStrings == null || pageStrings[i] == null)
				{
					buffer = loadSlot(slot, i);
					break;
				}
			}
			if (buffer == 0)
				buffer = loadSlot(slot, 0);
		}
		return buffer;
	}

	// -------------------------------------------------------------------
	// Private methods:
	// -------------------------------------------------------------------

	// Load a slot into a page.
	private int loadSlot(int slot, int page)
	{
		// The outer array is created lazily, because clearCache sets it back to null.
		if (pageStrings == null)
			pageStrings = new StringBuffer[getSlotCount()][];
		// Any slot that used this page loses it.
		for (int n = 0; n < getSlotCount(); n++)
		{
			// A page belongs to at most one slot, so the previous owner is marked unloaded before
			// the page is overwritten.
			if (slotIds[n] == page)
				slotIds[n] = -1;
		}
		try
		{
			int packID;
			int start = 9366;
			int numStrings = 5;
			InputStream iStream = getClass().getResourceAsStream("/data/D0");
			iStream.skip(80048);
			int bytesRead;
			// Slot -2 takes its pack number from the first index byte and keeps the default start
			// and string count. Its page is not recorded in slotIds.
			if (slot == -2)
			{
				packID = iStream.read();	// Read the pack number.
			}
			else
			{
				// Each slot's index entry is 27 bytes. It holds a 2-byte little-endian string
				// count followed by 5-byte records per language: a pack byte and a 4-byte
				// little-endian offset.
				iStream.skip(1 + slot * 27); // 27 bytes per slot entry.
				// Read number of entries in our slot.
				numStrings = iStream.read() | (iStream.read() << 8);
				iStream.skip(5 * language);

				packID = iStream.read();	// Read the pack number.

				// Read the position of the data, into the integer.
				start = iStream.read() | (iStream.read() << 8) | (iStream.read() << 16) | (iStream.read() << 24);
			}
			iStream.close();

			// The pack number chooses which /data/D resource holds this slot's strings.
			iStream = getClass().getResourceAsStream("/data/D" + Integer.toString(packID));
			iStream.skip(start);
			pageStrings[page] = new StringBuffer[numStrings];
			// Read zero-terminated strings from this file.
			for (int i = 0; i < pageStrings[page].length; i++)
			{
				StringBuffer stringBuffer = new StringBuffer();
				// A zero byte ends a string, so an encoded character never produces a zero first
				// byte.
				while ((bytesRead = iStream.read()) != 0)
				{
					int nextVal;
					int charIndex;
					boolean finished;
					// The low 7 bits of the first byte give the character, and its high bit means
					// another byte follows. For example, bytes 0xC1 0x01 give 0x41 | (1 << 7) =
					// 193.
					charIndex = bytesRead & 127;
					finished = (bytesRead & 128) != 0;
					// Variable length character encoding, 7 bits per byte.
					if (finished) // Second byte present.
					{
						nextVal = iStream.read();
						charIndex |= ((nextVal & 127) << 7);	// Append 7 more bits.
						finished = (nextVal & 128) != 0; // Third byte present?
						// The third byte adds all 8 of its bits at shift 14, so characters can use
						// up to 22 bits before the cast to char.
						if (finished)
							charIndex |= ((iStream.read()) << 14);	// Append 8 more bits.
					}
					stringBuffer.append((char)charIndex);
				}
				pageStrings[page][i] = stringBuffer;
			}
			iStream.close();
		}
		catch (Exception e)
		{
		}
		// Any exception above ends the read silently. The slot is still recorded against the page,
		// even if the page holds fewer strings or none.
		if (slot >= 0)
		{
			slotIds[slot] = (byte)page;
		}
		return page;
	}

	private void init()
	{
		// Initialise buffer list info.
		slotIds = new byte[getSlotCount()];
		// Every slot starts with no page. Creating the instance also resets the static textParams.
		language = 0;
		for (int n = 0; n < getSlotCount(); n++)
			slotIds[n] = -1;

		// Set our text parameters to null.
		textParams = new StringBuffer[10];
	}

	private void drawShadowed(String string, Graphics graphics, int x, int y, int anchor)
	{
		// The loop draws nine copies in a 3x3 block around (x, y), which makes an outline one
		// pixel wide. The caller then draws the main text on top.
		for (int i = -1; i < 2; i++)
			for (int j = -1; j < 2; j++)
			{
				graphics.drawString(string, i+x, j+y, anchor);
			}
	}

	// Layout and display the text with default flags, font and area.
	public final int drawText(Graphics graphics, StringBuffer text, int x, int y, int color)
	{
		// Mode 20 is Graphics.TOP | Graphics.LEFT. Face and style 0 are the plain system font, and
		// the sizes come from GameCanvas.
		return drawText(graphics, text, x, y, color, 20, 0, 0, GameCanvas.getFontSize(), GameCanvas.getLineHeight(), GameCanvas.getTextWidth(), GameCanvas.getPageHeight(), 0, 0);
	}

	// Layout and display the text, wrapping it at textWidth. Returns the y position after the last row.
	// drawMode holds Graphics anchors plus: 0x100 shadow, 0x200 vertical centring, 0x400 continue from
	// drawOffset and stop at pageHeight, 0x800 single unwrapped draw, 0x1000 justify.
	// Inline codes follow a backslash: c0-c9 colour, b/i/u style (with '%' to reset), n, @ and p line breaks
	// (p also moves to the next page), t tab, the section sign a space, &0-&9 text parameters.
	public final int drawText(Graphics graphics, StringBuffer text, int x, int y, int color, int drawMode, int faceInt, int styleInt, int sizeInt, int lineHeight, int textWidth, int pageHeight, int shadowColor, int paramNum)
	{
		// A null text draws nothing and leaves y as the next row position.
		if (text == null)
			return y;

		// Default to top-left.
		if ((drawMode & 0x7f) == 0)
			drawMode = drawMode | Graphics.TOP | Graphics.LEFT;
		// Vertical centring is done in a second pass over the collected words.
		if ((drawMode & Graphics.VCENTER) != 0)
		{
			// Graphics.VCENTER becomes the 0x200 two-pass mode with a TOP anchor, because rows are
			// drawn only after the total height is known.
			if ((drawMode & 0x200) == 0)
				drawMode |= 0x200;
			drawMode = (drawMode & ~Graphics.VCENTER) | Graphics.TOP;
		}
		if ((drawMode & 0x200) != 0)
		{
			if ((drawMode & Graphics.HCENTER) != 0)
				drawMode = drawMode & ~0x7f | Graphics.TOP | Graphics.HCENTER;
			else if ((drawMode & Graphics.RIGHT) != 0)
				drawMode = drawMode & ~0x7f | Graphics.TOP | Graphics.RIGHT;
		}

		// This path ignores inline codes, textWidth and drawOffset, and always moves down exactly
		// one row.
		if ((drawMode & 0x800) != 0)	// Draw as one string without processing codes.
		{
			if ((drawMode & 0x200) != 0)
				y -= (lineHeight / 2);
			applyFont(graphics, faceInt, styleInt, sizeInt, color);
			drawStyledString(text.toString(), graphics, x, y, drawMode, color, shadowColor);
			return y + lineHeight;
		}

		// These vectors are shared with addWord and hold the pending words with their colour,
		// style and width. They are set back to null before returning.
		words = new Vector();
		wordStarts = new Vector();
		wordStyles = new Vector();
		wordWidths = new Vector();
		lineUsed = 0;
		totalWidth = textWidth;
		spaceCount = 0;
		String string = text.toString();
		// Convenience string for breaking in to words.
		String nextword = "";
		// Which font style (BOLD/ITALIC bitmask) do we start in?
		int fStyle = styleInt;
		// And what colour?
		int colour = color;
		int nextPos = y;
		// This counts pages, so each \p code moves to y + pageHeight * rowsDown.
		int rowsDown = 1;	// starting row for page breaks.
		int pos = 0;
		int offset = 0;
		int newLineCount = 0;
		int lastIdx = 0;
		int lastStart = 0;
		Vector xPositions = new Vector();

		// Substitution of text parameters codes
		int paramPos = string.indexOf("\\&");
		char char4;
		int tag;
		// Each \&N is replaced by textParams[N], or by a marker string when that entry is null.
		// The search continues two characters after the match.
		while (paramPos != -1)
		{
			char4 = string.charAt(paramPos + 2);
			if (char4 >= '0' && char4 <= '9')
			{
				tag = char4 - '0';
				if (tag < textParams.length)
					if (textParams[tag] != null)
						string = string.substring(0, paramPos) + textParams[tag].toString() + string.substring(paramPos + 3);
					else
						string = string.substring(0, paramPos) + "***ISSUE WITH TEXT PARAM***" + string.substring(paramPos + 3);
			}
			paramPos = string.indexOf("\\&", paramPos + 2);
		}

		// Skip the text already drawn and infer the tag states in it.
		if ((drawMode & 0x400) != 0 && drawOffset > 0)
		{
			// The skipped prefix is scanned only when drawing, so the continued text starts with
			// the colour and styles that were active where the last call stopped.
			if (graphics != null)
			{
				String sub;
				if (drawOffset >= 0 && drawOffset <= string.length())
					sub = string.substring(0, drawOffset);
				else
					sub = "***ISSUE WITH DRAWSTRINGOFFSET***";
				char c;
				int s;
				int index = sub.indexOf("\\");
				while (index > -1)
				{
					c = sub.charAt(index + 1);
					if (c == 'c' || c == 'u' || c == 'i' || c == 'b')
					{
						s = styleCode(c, sub.charAt(index + 2));
						if (s != -999)
						{
							if (c == 'c')
								if (s == -1)
									colour = color;
								else
									colour = s;
							else if (s < 0 && (fStyle & -s) != 0)
								fStyle &= ~-s;
							else if (s >= 0 && (fStyle & s) == 0)
								fStyle |= s;
						}
					}
					index = sub.indexOf("\\", index + 3);
				}
			}
			if (drawOffset >= 0 && drawOffset <= string.length())
				string = string.substring(drawOffset);
			else
				string = "***ISSUE WITH DRAWSTRINGOFFSET***";
		}
		// fStyle and colour may already hold state inferred from the skipped prefix.
		applyFont(graphics, faceInt, fStyle, sizeInt, colour);
		// Justified text is laid out from the left edge of the box.
		if ((drawMode & 0x1000) != 0 && (drawMode & 0x7f) != 0)
		{
			// Justified rows are spread across the whole box, so a centre or right anchor is
			// turned into a left edge by moving x back by half or all of textWidth.
			if ((drawMode & Graphics.HCENTER) != 0)
			{
				x -= (textWidth / 2);
				drawMode = drawMode & ~Graphics.HCENTER;
				drawMode |= Graphics.LEFT;
			}
			else if ((drawMode & Graphics.RIGHT) != 0)
			{
				x -= textWidth;
				drawMode = drawMode & ~Graphics.RIGHT;
				drawMode |= Graphics.LEFT;
			}
		}

		// The loop also runs after the text is used up, so any words still pending are flushed as
		// final rows.
		while (pos < string.length() || words.size() > lastStart)
		{
			char code = 'x';
			int wordStart = 0;
			int breakAt = -1;
			boolean nLine = false;
			boolean endofstring = false;
			int s1Idx;
			if (pos < string.length())
			{
				// Get next token (1 word plus the space after it).
				int nextComma = string.indexOf(" ", pos);
				// The last token has no trailing space and runs to the end of the string.
				if (nextComma == -1)
				{
					endofstring = true;
					nextComma = string.length() - 1;
				}
				nextword = string.substring(pos, nextComma + 1);
				s1Idx = nextword.indexOf("\\");
				// A backslash that is the token's last character is not treated as a code.
				if (s1Idx + 1 >= nextword.length())
				{
					s1Idx = -1;
					endofstring = true;
				}
			}
			else
			{
				// -2 means only pending words remain. It skips both the code loop and the plain
				// word path, and forces a flush.
				s1Idx = -2;
				endofstring = true;
			}

			if (s1Idx != -1)
			{
				offset = 0;
				newLineCount = 0;
				// Process the codes in this token.
				while (s1Idx > -1)
				{
					code = nextword.charAt(s1Idx + 1);
					int wordCount = words.size();
					if (code != 'c' && code != 'u' && code != 'i' && code != 'b')
					{
						if (code != '@' && code != 'n' && code != 'p')
						{
							// The section sign joins the text on either side with a space, so the
							// result wraps as a single word.
							if (code == '\u00a7')
							{
								if (nextword.substring(s1Idx + 2).indexOf("\\") == -1)
								{
									nLine = addWord(nextword.substring(wordStart, s1Idx) + " " + nextword.substring(s1Idx + 2), colour, faceInt, fStyle, sizeInt);
									offset = 2;
									pos--;
								}
								else
								{
									nextword = nextword.substring(wordStart, s1Idx) + " " + nextword.substring(s1Idx + 2);
									offset = 1;
									s1Idx = -1;
								}
								newLineCount++;
							}
							else if (code == 't')
							{
								// A tab is three spaces added to the word. pos is reduced by 3
								// because it later grows by the word's length, and those spaces
								// are not in the source.
								nLine = addWord(nextword.substring(wordStart, s1Idx) + "   ", colour, faceInt, fStyle, sizeInt);
								offset = 2;
								pos -= "   ".length();
							}
							else if (nextword.substring(s1Idx + 1).indexOf("\\") == -1)
							{
								nLine = addWord(nextword.substring(wordStart), colour, faceInt, fStyle, sizeInt);
								offset = 0;
								s1Idx++;
							}
							else
							{
								offset = 0;
								s1Idx++;
							}
						}
						// Line break codes.
						else if (!(nLine = addWord(nextword.substring(wordStart, s1Idx), colour, faceInt, fStyle, sizeInt)))
						{
							breakAt = s1Idx;
							offset = 2;
						}
						else
						{
							breakAt = -1;
							offset = 0;
						}
					}
					else
					{
						// Colour codes and style-off codes are 3 characters (for example \c3 or
						// \b%), and style-on codes are 2 (for example \b). offset steps past
						// whichever one was read.
						int s = styleCode(code, nextword.charAt(s1Idx + 2));
						if (s != -999)
						{
							if (s1Idx > 0)
								nLine = addWord(nextword.substring(wordStart, s1Idx), colour, faceInt, fStyle, sizeInt);
							if (code == 'c')
							{
								if (s == -1)
									colour = color;
								else
									colour = s;
								offset = 3;
							}
							else
							{
								if (s < 0 && (fStyle & -s) != 0)
									fStyle &= ~-s;
								else if (s >= 0 && (fStyle & s) == 0)
									fStyle |= s;
								if (s < 0)
									offset = 3;
								else
									offset = 2;
							}
						}
					}
					wordStart = s1Idx + offset;
					int searchFrom = s1Idx + offset;
					pos += offset;
					s1Idx = nextword.indexOf("\\", searchFrom);
					// Text remains after the last code.
					if (endofstring && s1Idx == -1 && wordStart < nextword.length())
						endofstring = false;
					// pos follows the source position. A word that overflowed is not added to
					// lineUsed here, because it will start the next row.
					if (words.size() > wordCount)
					{
						pos += ((String)words.lastElement()).length();
						if (!nLine)
							lineUsed += ((Integer)wordWidths.lastElement()).intValue();
					}
					if (nLine || breakAt > -1)
						break;
				}
			}
			else
			{
				offset = 0;
				pos += nextword.length();
				// A word that fits is added to the row width. One that overflows will be counted
				// by the recount after the flush.
				if (!(nLine = addWord(nextword, colour, faceInt, fStyle, sizeInt)))
				{
					lineUsed = lineUsed + intAt(wordWidths, wordWidths.size() - 1);
				}
			}
			// Words keep building up until one overflows, the text ends or a forced break occurs.
			if (!nLine && !endofstring && breakAt <= -1)
				continue;

			if (words.size() > lastStart)
			{
				// If it's too big, chop it up.
				if (intAt(wordWidths, lastStart) > textWidth)
				{
					String desc = stringAt(words, lastStart);
					int w = intAt(wordWidths, lastStart);
					int descStyle = intAt(wordStyles, lastStart);
					int previous = desc.length();
					// Characters are removed one at a time until the prefix fits, stopping at a
					// single character. For example, a word 130 wide in a 100-wide box loses
					// trailing characters until its width is 100 or less, and the rest becomes a
					// new word with the same colour and style.
					for (; w > textWidth; w = stringWidth(desc.substring(0, previous), faceInt, descStyle, sizeInt))
					{
						if (previous > 1)
							previous -= 1;
					}
					// Take off the big chunk and replace it with one we can use.
					setStringAt(words, desc.substring(0, previous), lastStart);
					setIntAt(wordWidths, w, lastStart);
					// The rest goes after it.
					words.insertElementAt(desc.substring(previous), lastStart + 1);
					wordStarts.insertElementAt(new Integer(intAt(wordStarts, lastStart)), lastStart + 1);
					wordStyles.insertElementAt(new Integer(descStyle), lastStart + 1);
					wordWidths.insertElementAt(new Integer(stringWidth(desc.substring(previous), faceInt, descStyle, sizeInt)), lastStart + 1);
					lineUsed = w;
					lastIdx = lastStart + 1;
					if (breakAt > -1)
						pos -= 2;
				}
				else if (nLine)
				{
					// The overflowing last word is left pending for the next row. Under justify
					// its trailing space is not counted in this row's gaps.
					lastIdx = words.size() - 1;
					if ((drawMode & 0x1000) != 0 && stringAt(words, words.size() - 1).endsWith(" "))
						spaceCount--;
				}
				else
					lastIdx = words.size();
				int xj = x;
				int dm = drawMode;
				if (drawMode != 0)
				{
					// When rightToLeft is true, words start at a left edge and xj moves right by
					// each width. When it is false, xj starts at the right end of the row and
					// moves left, with a RIGHT anchor.
					if (rightToLeft)
					{
						if ((drawMode & Graphics.HCENTER) != 0)
						{
							xj = x - lineUsed / 2;
							dm = (drawMode & ~Graphics.HCENTER) | Graphics.LEFT;
						}
						else if ((drawMode & Graphics.RIGHT) != 0)
						{
							xj = x - lineUsed;
							dm = (drawMode & ~Graphics.RIGHT) | Graphics.LEFT;
						}
					}
					else if ((drawMode & Graphics.HCENTER) != 0)
					{
						xj = x + lineUsed / 2;
						dm = (drawMode & ~Graphics.HCENTER) | Graphics.RIGHT;
					}
					else if ((drawMode & Graphics.LEFT) != 0)
					{
						xj = x + lineUsed;
						dm = (drawMode & ~Graphics.LEFT) | Graphics.RIGHT;
					}
					else if ((drawMode & Graphics.RIGHT) != 0)
					{
						xj = x + lineUsed;
					}
				}
				// For justify - spread the free width over the spaces of a full enough line.
				int slack = textWidth - lineUsed;
				int space = 0;
				int remainder = 0;
				int remainderToAdd = 0;
				// Justify spreads the slack only over rows that are nearly full and not forced by
				// a break code. For example, slack 20 over 3 spaces gives 6 each plus 1 extra to
				// the first two, a total of 20.
				if ((drawMode & 0x1000) != 0 && breakAt == -1 && slack < textWidth / 3 && spaceCount > 0)
				{
					space = slack / spaceCount;
					remainder = slack - space * spaceCount;
					remainderToAdd = remainder / spaceCount + 1;
				}
				int wordIdx = lastStart;
				for (int i = lastStart; i < lastIdx; i++)
				{
					if ((drawMode & 0x200) == 0)
					{
						// Without centring, the word at lastStart is drawn and then removed, so
						// the same index always holds the next word.
						int num = intAt(wordStarts, lastStart);
						applyFont(graphics, faceInt, intAt(wordStyles, lastStart), sizeInt, num);
						drawStyledString(stringAt(words, lastStart), graphics, xj, nextPos, dm, num, shadowColor);
					}
					else
					{
						// Keep the X positions for the centring pass.
						xPositions.addElement(new Integer(xj));
						wordIdx = i;
					}
					if (rightToLeft)
						xj += intAt(wordWidths, wordIdx);
					else
						xj -= intAt(wordWidths, wordIdx);
					if ((drawMode & 0x1000) != 0 && stringAt(words, wordIdx).endsWith(" "))
					{
						xj += space;
						if (remainder > 0)
						{
							xj += remainderToAdd;
							remainder -= remainderToAdd;
							if (remainder < 0)
							{
								remainder = 0;
								remainderToAdd = 0;
							}
						}
					}
					if ((drawMode & 0x200) == 0)
					{
						words.removeElementAt(lastStart);
						wordWidths.removeElementAt(lastStart);
						wordStarts.removeElementAt(lastStart);
						wordStyles.removeElementAt(lastStart);
					}
				}
				// In centring mode words are kept for the second pass, so lastStart moves past
				// this row instead of resetting to 0.
				if ((drawMode & 0x200) == 0)
					lastStart = 0;
				else
					lastStart = lastIdx;
				lineUsed = 0;
				spaceCount = 0;
				// Recount what is left for the next line.
				if (words.size() > lastStart)
				{
					// Words left over from the flush start the next row, so their widths and
					// spaces are counted again.
					for (int i = lastStart; i < words.size(); i++)
					{
						lineUsed = lineUsed + intAt(wordWidths, i);
						if ((drawMode & 0x1000) != 0 && stringAt(words, i).endsWith(" "))
							spaceCount++;
					}
				}
			}
			nextPos = nextPos + lineHeight;
			// Page break: move down to the start of the next page.
			if (code == 'p' && breakAt < lastIdx && breakAt > -1)
			{
				while (nextPos < y + pageHeight * rowsDown)
				{
					nextPos = nextPos + lineHeight;
				}
				rowsDown++;
			}
			// Stop if there is no room for another row.
			if ((drawMode & 0x400) != 0 && nextPos + lineHeight > y + pageHeight && graphics != null)
			{
				break;
			}
		}
		// Second pass for vertically centred text.
		if ((drawMode & 0x200) != 0 && xPositions.size() > 0)
		{
			int x6 = intAt(xPositions, 0);
			// The block is shifted up by half its height. For example, y 100 and three 10-pixel
			// rows give nextPos 130 and a start of 85.
			int y4 = y - (nextPos - y) / 2;
			for (int i = 0; i < xPositions.size(); i++)
			{
				int num = intAt(wordStarts, i);
				applyFont(graphics, faceInt, intAt(wordStyles, i), sizeInt, num);
				// Clearing the 0x27f bits removes 0x200 and the anchor but keeps the shadow flag.
				// MIDP treats an anchor of 0 as TOP|LEFT.
				drawStyledString(stringAt(words, i), graphics, x6, y4, drawMode & ~0x27f, num, shadowColor);
				int x5 = x6;
				if (i + 1 < xPositions.size())
					x6 = intAt(xPositions, i + 1);
				// A next word that starts left of this one's end is on a new row.
				if (x6 < x5 + intAt(wordWidths, i))
				{
					y4 += lineHeight;
				}
			}
			nextPos = y4;
		}
		// Calculate new offset - if we haven't drawn full text
		if ((drawMode & 0x400) != 0)
		{
			// Pending undrawn words, the last code's offset and the section-sign count are
			// subtracted, so pos stops at the first character not drawn.
			if (words.size() > lastStart)
			{
				for (int i = lastStart; i < words.size(); i++)
				{
					pos -= stringAt(words, i).length();
				}
				pos = pos - offset;
				pos = pos - newLineCount;
			}
			// drawOffset builds up across calls and goes back to 0 once all of the text has been
			// drawn.
			if (pos < string.length())
				drawOffset += pos;
			else
				drawOffset = 0;
		}
		words = null;
		wordStyles = null;
		wordStarts = null;
		wordWidths = null;
		return nextPos;
	}

	private void applyFont(Graphics graphics, int face, int style, int size, int color)
	{
		// A null Graphics means this is a measuring pass, so the colour and font are not set.
		if (graphics == null)
			return;
		graphics.setColor(color);
		graphics.setFont(Font.getFont(face, style, size));
	}

	// Draw a string; flag 0x100 in anchor adds a shadow in shadowColor.
	private void drawStyledString(String string, Graphics graphics, int x, int y, int anchor, int color, int shadowColor)
	{
		if (graphics == null)
			return;
		// The shadow is drawn first in shadowColor, and the colour is then restored for the main
		// text. Only the low 7 anchor bits are passed to Graphics.
		if ((anchor & 0x100) != 0)
		{
			graphics.setColor(shadowColor);
			drawShadowed(string, graphics, x, y, anchor & 0x7f);
			graphics.setColor(color);
		}
		graphics.drawString(string, x, y, anchor & 0x7f);
	}

	// Value of a style or colour code, or -999 if it is not one. Negative values switch a style off.
	private int styleCode(char c, char s4)
	{
		int tag = -999;
		// A '%' after the code letter switches off. Both \c% and \b% give -1, and the caller reads
		// that as the default colour or as clearing bold (STYLE_BOLD is 1).
		if (s4 == '%')
			if (c == 'c')
				tag = -1;
			else if (c == 'u')
				tag = -4;
			else if (c == 'b')
				tag = -1;
			else if (c == 'i')
				tag = -2;
			else
				;
		else if (c == 'c' && (s4 >= '0') && (s4 <= '9'))
			tag = colorPalette[s4 - '0'];
		else if (c == 'u')
			tag = Font.STYLE_UNDERLINED;
		else if (c == 'b')
			tag = Font.STYLE_BOLD;
		else if (c == 'i')
			tag = Font.STYLE_ITALIC;
		return tag;
	}

	private int stringWidth(String string, int face, int style, int size)
	{
		// Character spacing is added once per character. For example, a font width of 30 for 5
		// characters with spacing 1 gives 35.
		int index = Font.getFont(face, style, size).stringWidth(string);
		int spacing = GameCanvas.getCharSpacing();
		int xsub = string.length();
		index = index + spacing * xsub;
		return index;
	}

	private String stringAt(Vector vec, int index)
	{
		return (String)vec.elementAt(index);
	}

	private void setStringAt(Vector vec, String string, int index)
	{
		vec.setElementAt(string, index);
	}

	private int intAt(Vector vec, int index)
	{
		int index2 = ((Integer)vec.elementAt(index)).intValue();
		return index2;
	}

	private void setIntAt(Vector vec, int value, int index)
	{
		vec.setElementAt(new Integer(value), index);
	}

	/*
	 * Adds a word to the list of words for a single line. Returns true if it does not fit on the line.
	 */
	private boolean addWord(String word, int color, int face, int style, int size)
	{
		// The new word is always added to the vectors, but lineUsed is left for the caller to
		// update.
		boolean nLine = false;
		trailingSpaceMoved = false;
		if (word == null)
			return false;
		if (word.length() == 0)
			return false;
		int wordWidth = stringWidth(word, face, style, size);
		// Check if the word fits in to the row.
		if ((wordWidth + lineUsed) > totalWidth)
		{
			nLine = true;
			if (word.endsWith(" "))
			{
				// If it fits without its trailing space, remove the space.
				if ((lineUsed +
				stringWidth(word.substring(0, word.length() - 1), face, style, size)) <= totalWidth)
				{
					if (word.length() > 1)
						word = word.substring(0, word.length() - 1);
					else
						return false;
					nLine = false;
				}
			}
			// The previous word now ends the row, so its trailing space is removed and lineUsed
			// and spaceCount are updated to match.
			if (nLine && words.size() > 0)
			{
				// Drop the trailing space of the previous word, as it now ends the line.
				int ix = words.size() - 1;
				String s = stringAt(words, ix);
				if (s.endsWith(" "))
				{
					if (intAt(wordWidths, ix) <= totalWidth)
					{
						s = s.substring(0, s.length() - 1);
						lineUsed -= intAt(wordWidths, ix);
						setStringAt(words, s, ix);
						setIntAt(wordWidths, stringWidth(s, face, intAt(wordStyles, ix), size), ix);
						lineUsed += intAt(wordWidths, ix);
						spaceCount--;
						trailingSpaceMoved = true;
					}
				}
			}
		}
		if (word.endsWith(" "))
			spaceCount++;
		words.addElement(word);
		wordStarts.addElement(new Integer(color));
		wordStyles.addElement(new Integer(style));
		wordWidths.addElement(new Integer(stringWidth(word, face, style, size)));
		return nLine;
	}

	public final static int selection()
	{
		return drawOffset;
	}

	public final static void setSelection(int n)
	{
		drawOffset = n;
	}

	// -------------------------------------------------------------------
	// Fields:
	private byte[] slotIds;			// Page used by each slot, -1 if none.
	/**
	 * Selects the 5-byte record inside each slot's index entry.
	 */
	private byte language;		// Which set of data we're loading from.
	/**
	 * Indexed by page and then by string. The array is null when nothing is loaded.
	 */
	private StringBuffer[][] pageStrings;	// Pointers to page buffers
	/**
	 * Points at the slot that advanceSlot will reload next.
	 */
	private int slotCursor = 0; // purely a convenience for sequential loading.
	// Whether to pick alternative buffers for each load.
	public boolean preloadMode = false;
	/**
	 * Chooses whether row words are placed from a left edge moving right, or from a right edge
	 * moving left.
	 */
	private boolean rightToLeft = true;
	// Colours for the \c0 - \c9 codes.
	public int[] colorPalette = { 0x000000, 0x000000, 0x000000, 0x000000, 0x000000, 0x000000, 0x000000, 0x000000, 0x000000, 0x000000 };
	// -------------------------------------------------------------------
	// Fields for drawString with line breaks.
	private java.util.Vector words;
	/**
	 * Despite its name, holds the colour of each pending word.
	 */
	private java.util.Vector wordStarts;
	private java.util.Vector wordStyles;
	private java.util.Vector wordWidths;
	/**
	 * Counts the pending words that end in a space, used for justify.
	 */
	private int spaceCount;
	/**
	 * The wrap width that addWord compares against, copied from textWidth.
	 */
	private int totalWidth;
	/**
	 * Width of the current row so far, kept up to date by drawText and addWord.
	 */
	private int lineUsed;
	private boolean trailingSpaceMoved;
	// The offset of text draw off frame bottom for a particular drawn string.
	private static int drawOffset;
	// 10 StringBuffer parameters, substituted for the \&0 - \&9 codes in text.
	public static StringBuffer[] textParams;
	// Singleton instance.
	private static TextBank instance = null;

	/**
	 * Private, so instances come only from getInstance.
	 */
	private TextBank()
	{
		init();
	}

}
