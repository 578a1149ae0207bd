/*
 * Parses an in-memory GIF into Frame records and composites them one by one onto a shared ARGB
 * canvas. read walks the header, colour tables, graphic control extensions and image descriptors,
 * keeping each frame's compressed bytes; LZW decoding happens only when a frame is drawn. Callers
 * must call read, then advance before each nextFrame, because framePointer starts at -1 and
 * nextFrame returns null until advance has run. Drawing applies the previous frame's disposal
 * before painting, and the canvas is rebuilt from frame 0 whenever frames are skipped.
 */
package com.pelletia.maomeng.gifhelper;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * GIF 解码：read 读入整个文件并找出各帧，advance 移到下一帧（到尾回到第一帧），
 * nextFrame 把当前帧按处置方式叠到画布上并返回整幅图，getDelay 是当前帧的停留毫秒数。
 */
public class GifDecoder {
    /**
     * read returns one of these; STATUS_OK still covers a truncated file that yielded at least one
     * frame.
     */
    public static final int STATUS_OK = 0;
    public static final int STATUS_FORMAT_ERROR = 1;
    /**
     * Size of the LZW string table: GIF codes are at most 12 bits, giving 4096 entries.
     */
    private static final int MAX_STACK_SIZE = 4096;
    /**
     * Milliseconds reported by getDelay when a frame's delay is 0, as for frames with no graphic
     * control extension.
     */
    private static final int DEFAULT_DELAY = 100;

    /**
     * ix/iy/iw/ih place the image on the canvas; dispose is its disposal method (draw handles 2
     * and 3); delay is in milliseconds; codeSize is the LZW minimum code size; data holds the
     * joined sub-blocks, still compressed.
     */
    private static class Frame {
        int ix, iy, iw, ih;
        boolean interlace;
        int[] colorTable;
        boolean transparency;
        int transIndex;
        int dispose;
        int delay;
        int codeSize;
        byte[] data;
    }

    /**
     * raw and pos form the read cursor; every read helper advances pos.
     */
    private byte[] raw;
    private int pos;
    private int status;
    private int width;
    private int height;
    private int[] globalColorTable;
    private final List<Frame> frames = new ArrayList<>();
    /**
     * -1 until the first advance, so getDelay gives -1 and nextFrame null before then.
     */
    private int framePointer = -1;
    /**
     * Row-major width*height ARGB pixels, created by read only on success and kept across
     * nextFrame calls.
     */
    private int[] canvas;
    /**
     * Snapshot taken just before painting a frame with dispose 3, so the following frame can put
     * the canvas back.
     */
    private int[] savedCanvas;
    /**
     * Index of the frame last composited; nextFrame keeps the canvas only when the requested frame
     * is lastDrawn + 1.
     */
    private int lastDrawn = -1;

    public int read(byte[] data) {
        raw = data;
        pos = 0;
        // Resetting every piece of parse state lets one decoder read another file.
        frames.clear();
        framePointer = -1;
        lastDrawn = -1;
        status = STATUS_OK;
        try {
            readHeader();
            if (status == STATUS_OK) {
                readContents();
            }
        } catch (IndexOutOfBoundsException e) {
            // 文件截断：保留已读到的帧
            if (frames.isEmpty()) {
                // readByte and readBlocks throw IndexOutOfBoundsException when data ends early, a
                // cut-short header included; only when no frame was complete does that count as a
                // format error.
                status = STATUS_FORMAT_ERROR;
            }
        }
        if (status == STATUS_OK) {
            // Sized from the logical screen, e.g. 320x240 gives 76800 ints; draw clips each frame
            // to it.
            canvas = new int[width * height];
        }
        return status;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameCount() {
        return frames.size();
    }

    public void advance() {
        if (!frames.isEmpty()) {
            // Wraps around: with 3 frames the pointer runs -1, 0, 1, 2, 0.
            framePointer = (framePointer + 1) % frames.size();
        }
    }

    public int getDelay() {
        if (framePointer < 0 || framePointer >= frames.size()) {
            return -1;
        }
        int delay = frames.get(framePointer).delay;
        // A stored delay of 0 becomes 100 ms.
        return delay > 0 ? delay : DEFAULT_DELAY;
    }

    /**
     * Synchronized so two threads can't composite onto the shared canvas at once; each call builds
     * a new Bitmap from the canvas.
     */
    public synchronized Bitmap nextFrame() {
        if (frames.isEmpty() || framePointer < 0 || canvas == null) {
            return null;
        }
        // Frames build on earlier ones through disposal, so when the pointer wrapped to 0 or
        // jumped (lastDrawn 1, pointer 4) the canvas is cleared and frames 0 to 3 are replayed
        // before 4.
        if (framePointer == 0 || framePointer != lastDrawn + 1) {
            // 从头画起（回到第一帧，或跳过了帧）
            java.util.Arrays.fill(canvas, 0);
            for (int i = 0; i < framePointer; i++) {
                draw(i);
            }
        }
        draw(framePointer);
        return Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888);
    }

    private void draw(int index) {
        // The previous frame's disposal is applied before this one is painted; frame 0 has no
        // predecessor.
        if (index > 0) {
            Frame previous = frames.get(index - 1);
            if (previous.dispose == 2) {
                // Dispose 2 blanks the previous frame's rectangle to transparent 0, clipped to the
                // canvas.
                for (int y = previous.iy; y < previous.iy + previous.ih && y < height; y++) {
                    for (int x = previous.ix; x < previous.ix + previous.iw && x < width; x++) {
                        canvas[y * width + x] = 0;
                    }
                }
            } else if (previous.dispose == 3 && savedCanvas != null) {
                // Dispose 3 brings back the snapshot taken before the previous frame was painted.
                System.arraycopy(savedCanvas, 0, canvas, 0, canvas.length);
            }
        }
        Frame frame = frames.get(index);
        if (frame.dispose == 3) {
            savedCanvas = canvas.clone();
        }
        byte[] pixels = decodePixels(frame);
        int[] colors = frame.colorTable;
        int pass = 1;
        int inc = 8;
        int iline = 0;
        for (int i = 0; i < frame.ih; i++) {
            int line = i;
            if (frame.interlace) {
                if (iline >= frame.ih) {
                    pass++;
                    switch (pass) {
                        case 2:
                            iline = 4;
                            break;
                        case 3:
                            iline = 2;
                            inc = 4;
                            break;
                        default:
                            iline = 1;
                            inc = 2;
                            break;
                    }
                }
                line = iline;
                iline += inc;
            }
            int y = frame.iy + line;
            // Rows and columns beyond the logical screen are dropped instead of written out of
            // range.
            if (y >= height) {
                continue;
            }
            for (int x = 0; x < frame.iw; x++) {
                int cx = frame.ix + x;
                if (cx >= width) {
                    break;
                }
                // Decoded row i is always read from pixels[i*iw], whatever canvas line it lands
                // on.
                int colorIndex = pixels[i * frame.iw + x] & 0xff;
                // Transparent pixels leave what the canvas already holds.
                if (frame.transparency && colorIndex == frame.transIndex) {
                    continue;
                }
                // With no colour table, or an index past its end, the canvas pixel is left
                // unchanged.
                if (colors != null && colorIndex < colors.length) {
                    canvas[y * width + cx] = colors[colorIndex];
                }
            }
        }
        // Recorded so nextFrame can tell whether the canvas is in step.
        lastDrawn = index;
    }

    /**
     * LZW 解出一帧的色号
     */
    private byte[] decodePixels(Frame frame) {
        // One colour-index byte per pixel; pixels not reached before the data runs out, an end
        // code or a bad code stay index 0.
        int npix = frame.iw * frame.ih;
        byte[] pixels = new byte[npix];
        byte[] data = frame.data;
        int dataSize = frame.codeSize;
        // Example: codeSize 2 gives clear 4, end 5, first free entry 6, and codes start 3 bits
        // wide.
        int clear = 1 << dataSize;
        int endOfInformation = clear + 1;
        int available = clear + 2;
        int oldCode = -1;
        int codeSize = dataSize + 1;
        int codeMask = (1 << codeSize) - 1;
        short[] prefix = new short[MAX_STACK_SIZE];
        byte[] suffix = new byte[MAX_STACK_SIZE];
        byte[] pixelStack = new byte[MAX_STACK_SIZE + 1];
        // Codes below clear stand for themselves as single colour indexes.
        for (int code = 0; code < clear; code++) {
            suffix[code] = (byte) code;
        }
        // datum holds unread bits, lowest first, and bits counts them; top is the pixelStack
        // depth, pi the output index, bi the input index.
        int datum = 0;
        int bits = 0;
        int first = 0;
        int top = 0;
        int pi = 0;
        int bi = 0;
        while (pi < npix) {
            if (top == 0) {
                if (bits < codeSize) {
                    if (bi >= data.length) {
                        break;
                    }
                    // Codes are packed least-significant bit first, so each new byte goes above
                    // the bits already held.
                    datum += (data[bi++] & 0xff) << bits;
                    bits += 8;
                    continue;
                }
                int code = datum & codeMask;
                datum >>= codeSize;
                bits -= codeSize;
                // A code past the next free entry can't be decoded and the end code closes the
                // image; either one stops decoding.
                if (code > available || code == endOfInformation) {
                    break;
                }
                // Clear resets the table and code width; the next code is then emitted as a raw
                // colour.
                if (code == clear) {
                    codeSize = dataSize + 1;
                    codeMask = (1 << codeSize) - 1;
                    available = clear + 2;
                    oldCode = -1;
                    continue;
                }
                if (oldCode == -1) {
                    pixelStack[top++] = suffix[code];
                    oldCode = code;
                    first = code;
                    continue;
                }
                int inCode = code;
                // Code not yet in the table: its string is the previous string plus that string's
                // first byte, so that byte is pushed and the walk starts from oldCode.
                if (code == available) {
                    pixelStack[top++] = (byte) first;
                    code = oldCode;
                }
                // Walks the prefix chain pushing suffixes; popping the stack below then yields
                // them in pixel order.
                while (code > clear) {
                    pixelStack[top++] = suffix[code];
                    code = prefix[code];
                }
                first = suffix[code] & 0xff;
                // Table full: decoding stops and the rest of the frame stays index 0.
                if (available >= MAX_STACK_SIZE) {
                    break;
                }
                pixelStack[top++] = (byte) first;
                // New entry is the previous string followed by the first byte of the current one.
                prefix[available] = (short) oldCode;
                suffix[available] = (byte) first;
                available++;
                // Width grows when the next free entry reaches a power of two: at available 8, 3
                // bits (mask 7) becomes 4 bits, mask 7+8=15.
                if ((available & codeMask) == 0 && available < MAX_STACK_SIZE) {
                    codeSize++;
                    codeMask += available;
                }
                oldCode = inCode;
            }
            // Each loop pass that doesn't continue emits one pixel from the stack top.
            top--;
            pixels[pi++] = pixelStack[top];
        }
        return pixels;
    }

    private int readByte() {
        // Unsigned byte; reading past raw's end throws the exception read treats as truncation.
        return raw[pos++] & 0xff;
    }

    private int readShort() {
        // Little-endian: bytes 0x40, 0x01 give 320.
        return readByte() | (readByte() << 8);
    }

    private int[] readColorTable(int ncolors) {
        int[] table = new int[ncolors];
        for (int i = 0; i < ncolors; i++) {
            int r = readByte();
            int g = readByte();
            int b = readByte();
            // Three bytes per entry, stored fully opaque (alpha 0xff).
            table[i] = 0xff000000 | (r << 16) | (g << 8) | b;
        }
        return table;
    }

    private void readHeader() {
        StringBuilder id = new StringBuilder();
        // Six-byte signature; only the "GIF" prefix is checked, not the version.
        for (int i = 0; i < 6; i++) {
            id.append((char) readByte());
        }
        if (!id.toString().startsWith("GIF")) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        width = readShort();
        height = readShort();
        int packed = readByte();
        readByte(); // 背景色号
        readByte(); // 像素宽高比
        if ((packed & 0x80) != 0) {
            // Table size comes from the low 3 bits as 2 << n, so n 7 gives 256 entries.
            globalColorTable = readColorTable(2 << (packed & 7));
        }
    }

    private void readContents() {
        // Graphic control values collect in pending and attach to the next image; a fresh Frame
        // after each image keeps them from carrying over.
        Frame pending = new Frame();
        while (true) {
            int code = readByte();
            // 0x21 opens an extension; only label 0xf9, graphic control, is read, the rest are
            // skipped by their sub-blocks.
            if (code == 0x21) {
                int label = readByte();
                if (label == 0xf9) {
                    readByte(); // 块长 4
                    int packed = readByte();
                    // Disposal is bits 2-4 and transparency bit 0; packed 0x09 gives dispose 2
                    // with transparency on.
                    pending.dispose = (packed & 0x1c) >> 2;
                    pending.transparency = (packed & 1) != 0;
                    // Stored in hundredths of a second, so 5 becomes 50 ms.
                    pending.delay = readShort() * 10;
                    pending.transIndex = readByte();
                    readByte(); // 块结束
                } else {
                    skipBlocks();
                }
            } else if (code == 0x2c) {
                // 0x2c is an image descriptor; it takes over whatever the pending graphic control
                // set.
                Frame frame = pending;
                frame.ix = readShort();
                frame.iy = readShort();
                frame.iw = readShort();
                frame.ih = readShort();
                int packed = readByte();
                frame.interlace = (packed & 0x40) != 0;
                // A local table serves this frame only; with neither local nor global table,
                // colorTable is null and draw paints nothing.
                frame.colorTable = (packed & 0x80) != 0 ? readColorTable(2 << (packed & 7)) : globalColorTable;
                frame.codeSize = readByte();
                frame.data = readBlocks();
                frames.add(frame);
                pending = new Frame();
            } else {
                // 0x3b 文件结束，或无法识别的内容
                return;
            }
        }
    }

    private byte[] readBlocks() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int size;
        // Sub-blocks are length-prefixed and end at a zero length; payloads are joined. A length
        // past raw's end makes write throw IndexOutOfBoundsException, caught in read.
        while ((size = readByte()) > 0) {
            out.write(raw, pos, size);
            pos += size;
        }
        return out.toByteArray();
    }

    private void skipBlocks() {
        int size;
        while ((size = readByte()) > 0) {
            // Payloads are skipped unread; a skip past the end shows up on the next readByte.
            pos += size;
        }
    }
}
