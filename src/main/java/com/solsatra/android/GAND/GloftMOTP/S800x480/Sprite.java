/*
 * Parses a packed little-endian sprite resource into modules (encoded image rectangles or vector
 * shapes), frame modules that place them, frames, animation frames and animations, plus palettes
 * and encoded pixel data. It then draws, measures or writes bitmap text with them through GLLib.
 * loadSprite must run first: it reads the sections in a fixed order, then computes frame
 * rectangles by running the drawing path in a bounds-only mode. Drawing descends from animation
 * frame to frame to frame module to module, combining flip and rotate flags at each level. Static
 * fields hold state shared by every instance: the operation mode, the text range, scratch pixel
 * buffers and round-robin cache slot groups.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

import java.lang.reflect.Array;

public final class Sprite
{

    /**
     * Scratch buffer that drawTextLayout reuses when preprocessText is on. It grows to at least
     * 1024 chars, or to the needed length, and never shrinks.
     */
    private static char textCharBuffer[];
    /**
     * When true, drawTextLayout copies the text into textCharBuffer, wraps it in palette codes and
     * passes it through GLLib.prepareText before drawing.
     */
    private static boolean preprocessText;
    /**
     * While true, palette escape codes in text are skipped. drawTextOutline sets it so the outline
     * passes keep the outline palette.
     */
    private static boolean paletteChangeDisabled;
    /**
     * Shared 96000-entry decode target. decodeModuleImage writes into it and returns it, so a
     * caller must use or copy the pixels before the next decode.
     */
    public static int tempIntBuffer[];
    /**
     * Second shared buffer. getTempIntBuffer hands it out when the source already is
     * tempIntBuffer, so a transform never reads and writes the same array.
     */
    public static int transformIntBuffer[];
    /**
     * Set by getFrameImagePixels to whether any pixel of the last rendered frame matched the key
     * color.
     */
    private static boolean hasTransparentPixels;
    /**
     * Palette that drawTextLayout and drawTextLines save at the start. It is restored when a
     * '\001' code carries index 255 and when drawing finishes.
     */
    private static int savedPalette;
    /**
     * Results of measureText: the width of the widest line and the total height. They are static,
     * so they are shared by all instances and must be read right after the call.
     */
    public static int textWidth;
    public static int textHeight;
    /**
     * Output array of computeTextLines. It is allocated once with 1000 entries, which is room for
     * 249 lines, and each call overwrites it.
     */
    private static short textLineInfo[];
    /**
     * Bounds that paintModule accumulates while operation is 1. They start at the opposite
     * extremes so that the first module sets them.
     */
    private static int boundsMinX;
    private static int boundsMinY;
    private static int boundsMaxX;
    private static int boundsMaxY;
    public static boolean showBounds;
    /**
     * Round-robin caches, one set per group (8 groups). Keys pack palette << 24 plus module, with
     * -1 marking an empty slot. Owners holds the Sprite whose cache entry the slot refers to. Next
     * is the slot to reuse, and size is the slot count.
     */
    private static int cacheSlotKeys[][];
    private static int cacheSlotNext[];
    private static int cacheSlotSize[];
    private static Sprite cacheSlotOwners[][];
    /**
     * Drawing surface size. getFrameImagePixels swaps it to the offscreen image size while
     * rendering a rotated frame, then resets it from GLLib.canvas.
     */
    public static int screenWidth = 800;
    public static int screenHeight = 480;
    private static int clipOffset = 0;
    /**
     * Maps the 3-bit flag combination (1 flip x, 2 flip y, 4 rotate) to the transform value passed
     * to GLLib.drawRegion. Index 0 maps to 0, and in that case drawImage is used instead.
     */
    private static int STANDARD_TRANSFORM[] = {
        0, 2, 1, 3, 5, 7, 4, 6
    };
    /**
     * Given an fmodule's or aframe's own 3-bit transform, these tables give the transform after
     * the parent applies a flip in x, a flip in y or a rotation. Example: FLIP_X_TRANSFORM[2] is
     * 3, so a flip in y becomes a flip in both axes. Callers keep the higher flag bits separately.
     */
    static final int FLIP_X_TRANSFORM[] = {
        1, 0, 3, 2, 6, 7, 4, 5
    };
    static final int FLIP_Y_TRANSFORM[] = {
        2, 3, 0, 1, 5, 4, 7, 6
    };
    static final int ROTATE_TRANSFORM[] = {
        4, 5, 6, 7, 3, 2, 1, 0
    };
    /**
     * Scratch rectangle. paintModuleSized stores width and height in it for paintModule, and
     * loadSprite reads frame bounds from it, so these uses must not overlap.
     */
    private static int tempRect[] = new int[4];
    private static boolean cacheEnabled = true;
    public static boolean debugFlag = false;
    private static char separatorChar = '|';
    private static boolean autoWrap = false;
    private static int markStart = -1;
    private static int markEnd = -1;
    private static final boolean DEBUG_ENABLED = false;
    private static int spareBuffer[] = null;
    /**
     * Character range that the text methods draw or measure. A negative textStart means from 0,
     * and a negative textEnd means to the end. textLimit, when not negative, caps the end in
     * drawTextLayout.
     */
    private static int textStart = -1;
    private static int textEnd = -1;
    private static int textLimit = -1;
    private static int markedFrame = -1;
    private static int markedModule = -1;
    // 0 = draw, 1 = compute bounds, 3 = mark
    private static int operation = 0;

    /**
     * Number of modules. The per-module arrays below are sized by it.
     */
    private int moduleCount;
    private short moduleX[];
    private short moduleY[];
    private short moduleWidth[];
    private short moduleHeight[];
    /**
     * Packed parameters of arc, triangle and gradient modules. moduleParamIndex holds (module,
     * offset) pairs into this array, and findModuleParamOffset searches it.
     */
    private short moduleParams[];
    private short moduleParamIndex[];
    /**
     * Indexed as [palette group][palette][color index] to an ARGB int. ensurePaletteArray fixes
     * the second dimension at 25.
     */
    public int palettes[][][];
    private byte rawData[];
    public int paletteCount;
    private int groupPaletteCount[];
    private int paletteSize[];
    /**
     * Current palette of each palette group. Entry 0 is also the palette of whole-sprite caches
     * and of frame modules that carry their own palette byte.
     */
    public int currentPalette[];
    public boolean hasAlphaPixels;
    private boolean hasSemiTransparent;
    /**
     * Bit 1 selects int-array caches instead of Bitmap2 caches (set by enablePaletteIntCache). Bit
     * 4 forces short frame rectangles. Bit 0x10 stops per-fmodule palettes from overriding
     * currentPalette[0].
     */
    private int renderFlags;
    /**
     * Pixel encoding of encodedPixels. readModuleImages reads it once, and decodeModuleImage
     * dispatches on it.
     */
    private short encodeFormat;
    /**
     * For the run-length format handled first in decodeModuleImage: per group, the mask of the
     * palette-index bits and the shift that leaves the repeat count.
     */
    private int rleColorMask[];
    private int rleCountShift[];
    /**
     * Module caches indexed [palette][module]. The RGB form holds decoded pixels, and the image
     * form holds Bitmap2 objects.
     */
    private int moduleRgbCache[][][];
    private Bitmap2 moduleImageCache[][];
    /**
     * Frame caches. RGB pixels are indexed [palette][frame]. Images are indexed [palette][module
     * mapping + 1][frame], where slot 0 is for no mapping.
     */
    private int frameRgbCache[][][];
    private Bitmap2 frameImageCache[][][];
    private byte frameIndexCache[][][];
    /**
     * Per frame, the number of its frame modules (read unsigned) and the index of its first entry
     * in the fmodule arrays.
     */
    byte frameModuleCount[];
    private short frameModuleStart[];
    /**
     * Four entries per frame: x, y, width, height, so frame 3 occupies entries 12 to 15. The byte
     * form is used unless spriteFlags 0x400 or renderFlags 4 is set.
     */
    private byte frameRect[];
    private short frameRectShort[];
    /**
     * Collision rectangles, four entries each. frameCollOffset gives each frame's first rectangle
     * and holds the total count in its last slot.
     */
    private byte frameCollRect[];
    private short frameCollRectShort[];
    private short frameCollOffset[];
    /**
     * Parallel arrays with one entry per frame module: the module it draws (a frame when flag 0x10
     * is set), its offset, an optional palette and its transform flags.
     */
    private byte fmoduleModule[];
    private byte fmoduleFlags[];
    public short fmoduleX[];
    public short fmoduleY[];
    private byte fmodulePalette[];
    /**
     * Per animation, the number of its animation frames and the index of the first one in the
     * aframe arrays.
     */
    private byte animFrameCounts[];
    public short animFrameStart[];
    /**
     * Parallel arrays with one entry per animation frame: frame index, duration, offset and
     * transform flags. The offset uses the byte or short form, picked by spriteFlags 0x40000.
     */
    public byte aframeFrame[];
    private byte aframeTime[];
    private short aframeXShort[];
    private short aframeYShort[];
    private byte aframeX[];
    private byte aframeY[];
    public byte aframeFlags[];
    /**
     * Up to 16 module remap tables. While currentModuleMapping is not negative, paintModule draws
     * moduleMappings[currentModuleMapping][m] in place of module m.
     */
    public short moduleMappings[][];
    int currentModuleMapping;
    /**
     * Encoded pixels of all modules, concatenated. moduleDataOffsets gives where each module
     * starts.
     */
    private byte encodedPixels[];
    private int moduleDataOffsets[];
    /**
     * Format flags read from the resource header. They choose which optional fields each section
     * contains and whether values are stored as bytes or shorts.
     */
    public int spriteFlags;
    /**
     * Text metrics set by loadCharMap: the line height, the extra gap between lines, the advance
     * of a space, and the offset added to y before drawing.
     */
    public int textLineHeight;
    public int textLineGap;
    public int textSpaceWidth;
    private int textBaseOffset;
    /**
     * Character-to-frame hash table. Bucket c % charMapSize holds (char, frame) pairs, with the
     * bucket's first pair at the front.
     */
    private short charMap[][];
    private short charMapSize;
    /**
     * The low 7 bits are the module kind (0 for an encoded image), and bit 7 stops the color from
     * being read. moduleColors holds the ARGB color of shape modules.
     */
    private byte moduleTypes[];
    /**
     * Palette group of each module. It exists only when spriteFlags bit 4 is set; otherwise every
     * module is in group 0.
     */
    private byte modulePaletteGroup[];
    private int moduleColors[];
    /**
     * Nesting depth of drawFrameModules, raised on entry and lowered on exit.
     */
    private int frameDepth = 0;
    private int simulationFrames = 0;
    /**
     * Number of palette groups. It stays 1 unless spriteFlags 0x40000000 makes readModuleImages
     * read it.
     */
    private byte paletteGroupCount = 1;
    /**
     * Extra argument passed to GLLib.drawRGBExt on the int-cache drawing paths.
     */
    private int rgbDrawParam = -1;
    /**
     * Cache group that storeCacheEntry uses. The value -1 leaves module images uncached.
     */
    private int cacheGroup = -1;
    private int lastRenderX = -1;
    private int lastRenderY = -1;
    private boolean autoCache = false;
    private int textFlags = 0;
    /**
     * Underline state toggled by text escape codes. It persists across calls until toggled back,
     * as italic below does.
     */
    private boolean underline = false;
    public boolean italic = false;
    private int textSpacing = -1;
    private boolean wrapped = false;
    private boolean visible = true;
    /**
     * Added by drawFrameAt to each animation frame's frame index.
     */
    private int lastFrameIndex = 0;

    /**
     * Creates the per-module type and color arrays on first need, so sprites made only of image
     * modules keep them null. A null moduleTypes is read everywhere as kind 0 for every module.
     */
    private void allocateModuleAttrs(int count)
    {
        if(moduleTypes == null)
        {
            moduleTypes = new byte[count];
            for(int n = 0; n < count; n++)
                moduleTypes[n] = 0;

        }
        if(moduleColors == null)
            moduleColors = new int[count];
    }

    private int getFModuleCount(int frame)
    {
        return frameModuleCount[frame] & 0xff;
    }

    /**
     * Module index of a frame module entry, read unsigned, so the range is 0 to 255.
     */
    private int getFModuleModule(int index)
    {
        getFModuleFlags(index);
        return fmoduleModule[index] & 0xff;
    }

    private int getFModuleFlags(int index)
    {
        return fmoduleFlags[index] & 0xff;
    }

    private int getModulePaletteGroup(int module)
    {
        return modulePaletteGroup == null ? 0 : (int)modulePaletteGroup[module];
    }

    /**
     * Reads the module section starting at offset and returns the offset just after it. Each
     * module begins with a kind byte. 0 is an encoded image, with an optional palette group byte,
     * optional x/y and a size. 247 to 255 are vector kinds that read a color and then, depending
     * on the kind, a size, arc angles, triangle points or gradient data. Sizes are bytes unless
     * spriteFlags 0x10 asks for shorts.
     */
    private int readModules(int offset, byte data[])
    {
        // Counts are 16-bit little endian: bytes 3 then 1 give 3 + 256 = 259.
        moduleCount = (data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8);
        if(moduleCount > 0)
        {
            if((spriteFlags & 0x20) != 0)
            {
                moduleX = new short[moduleCount];
                moduleY = new short[moduleCount];
            }
            moduleWidth = new short[moduleCount];
            moduleHeight = new short[moduleCount];
            int paramModules = 0;
            int paramTotal = 0;
            short params[][] = null;
            if((spriteFlags & 4) != 0)
                modulePaletteGroup = new byte[moduleCount];
            boolean readColor = false;
            boolean readSize = false;
            boolean readXY = false;
            for(int module = 0; module < moduleCount; module++)
            {
                boolean readArc = false;
                boolean readGradient = false;
                boolean readTriangle;
                if((data[offset] & 0xff) == 0)
                {
                    offset++;
                    readColor = false;
                    readXY = true;
                    readSize = true;
                    if((spriteFlags & 4) != 0)
                        modulePaletteGroup[module] = data[offset++];
                    readTriangle = false;
                } else
                if((data[offset] & 0xff) == 255)
                {
                    allocateModuleAttrs(moduleCount);
                    setModuleType(1, module);
                    offset = readModuleExtra(offset + 1, data, module);
                    readColor = true;
                    readXY = false;
                    readSize = true;
                    readTriangle = false;
                } else
                if((data[offset] & 0xff) == 254)
                {
                    allocateModuleAttrs(moduleCount);
                    setModuleType(2, module);
                    offset = readModuleExtra(offset + 1, data, module);
                    readColor = true;
                    readXY = false;
                    readSize = true;
                    readTriangle = false;
                } else
                if((data[offset] & 0xff) == 253)
                {
                    offset++;
                    allocateModuleAttrs(moduleCount);
                    moduleTypes[module] = 5;
                    readColor = false;
                    readXY = false;
                    readSize = true;
                    readTriangle = false;
                } else
                if((data[offset] & 0xff) == 252)
                {
                    allocateModuleAttrs(moduleCount);
                    setModuleType(3, module);
                    offset = readModuleExtra(offset + 1, data, module);
                    readColor = true;
                    readXY = false;
                    readSize = true;
                    readArc = true;
                    readTriangle = false;
                } else
                if((data[offset] & 0xff) == 251)
                {
                    allocateModuleAttrs(moduleCount);
                    setModuleType(4, module);
                    offset = readModuleExtra(offset + 1, data, module);
                    readColor = true;
                    readXY = false;
                    readSize = true;
                    readArc = true;
                    readTriangle = false;
                } else
                if((data[offset] & 0xff) == 250)
                {
                    allocateModuleAttrs(moduleCount);
                    setModuleType(6, module);
                    offset = readModuleExtra(offset + 1, data, module);
                    readColor = true;
                    readXY = false;
                    readSize = false;
                    readTriangle = true;
                } else
                if((data[offset] & 0xff) == 249)
                {
                    allocateModuleAttrs(moduleCount);
                    setModuleType(7, module);
                    offset = readModuleExtra(offset + 1, data, module);
                    readColor = true;
                    readXY = false;
                    readSize = false;
                    readTriangle = true;
                } else
                if((data[offset] & 0xff) == 248)
                {
                    allocateModuleAttrs(moduleCount);
                    setModuleType(8, module);
                    offset = readModuleExtra(offset + 1, data, module);
                    readColor = true;
                    readXY = false;
                    readSize = true;
                    readTriangle = false;
                } else
                if((data[offset] & 0xff) == 247)
                {
                    offset++;
                    allocateModuleAttrs(moduleCount);
                    moduleTypes[module] = 9;
                    readColor = true;
                    readGradient = true;
                    readXY = false;
                    readSize = true;
                    readTriangle = false;
                } else
                {
                    GLLib.assertTrue(false, (new StringBuffer("Invalid module type : ")).append(data[offset] & 0xff).append("   module #").append(module).toString());
                    readTriangle = false;
                }
                // A module with bit 7 of its type byte set has no color in the data, so its 4
                // color bytes are not read.
                if(isModuleBitSet(module))
                    readColor = false;
                // Colors are 32-bit little-endian ARGB values.
                if(readColor)
                    moduleColors[module] = (data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8) + ((data[offset++] & 0xff) << 16) + ((data[offset++] & 0xff) << 24);
                if(readGradient)
                {
                    if(params == null)
                        params = new short[moduleCount][];
                    // Gradient data: a second 32-bit color split into its low and high 16-bit
                    // halves, followed by a direction byte. drawModuleByType joins the halves back
                    // together.
                    short gradient[] = new short[3];
                    int color = (data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8) + ((data[offset++] & 0xff) << 16) + ((data[offset++] & 0xff) << 24);
                    gradient[0] = (short)color;
                    gradient[1] = (short)(color >> 16);
                    gradient[2] = (short)data[offset++];
                    params[module] = gradient;
                    paramModules++;
                    paramTotal += 3;
                }
                if(readXY && (spriteFlags & 0x20) != 0)
                {
                    moduleX[module] = (short)((data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8));
                    moduleY[module] = (short)((data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8));
                }
                if(readSize)
                    if((spriteFlags & 0x10) == 0)
                    {
                        moduleWidth[module] = (short)(data[offset++] & 0xff);
                        moduleHeight[module] = (short)(data[offset++] & 0xff);
                    } else
                    {
                        moduleWidth[module] = (short)((data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8));
                        moduleHeight[module] = (short)((data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8));
                    }
                // Arc data: the start angle and the arc angle, 16 bits each.
                if(readArc)
                {
                    if(params == null)
                        params = new short[moduleCount][];
                    short arc[] = new short[2];
                    arc[0] = (short)((data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8));
                    arc[1] = (short)((data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8));
                    params[module] = arc;
                    paramModules++;
                    paramTotal += 2;
                }
                // Triangle data: two points relative to the module origin, stored as x1, y1, x2,
                // y2 at 16 bits each.
                if(readTriangle)
                {
                    if(params == null)
                        params = new short[moduleCount][];
                    short triangle[] = new short[4];
                    triangle[0] = (short)((data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8));
                    triangle[1] = (short)((data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8));
                    triangle[2] = (short)((data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8));
                    triangle[3] = (short)((data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8));
                    params[module] = triangle;
                    paramModules++;
                    paramTotal += 4;
                }
            }

            // Packs the per-module parameter arrays into one array plus an index. Example: an arc
            // in module 3 and a triangle in module 7 give moduleParams [a0, a1, t0, t1, t2, t3]
            // and moduleParamIndex [3, 0, 7, 2].
            if(paramModules > 0)
            {
                moduleParams = new short[paramTotal];
                moduleParamIndex = new short[paramModules << 1];
                int entry = 0;
                int pos = 0;
                for(int module = 0; module < moduleCount; module = (short)(module + 1))
                {
                    int count = -1;
                    // The parameter count is recovered from the module kind, so it must agree with
                    // the sizes read above: 2 for arcs, 4 for triangles and 3 for gradients.
                    int type = moduleTypes == null ? 0 : moduleTypes[module] & 0x7f;
                    if(type == 3 || type == 4)
                        count = 2;
                    else
                    if(type == 6 || type == 7)
                        count = 4;
                    else
                    if(moduleTypes[module] == 9)
                        count = 3;
                    if(count > 0)
                    {
                        moduleParamIndex[entry << 1] = (short)module;
                        moduleParamIndex[(entry << 1) + 1] = (short)pos;
                        for(int n = 0; n < count; n++)
                        {
                            moduleParams[pos] = params[module][n];
                            pos = (short)(pos + 1);
                        }

                        // Drops the temporary per-module array once it has been copied.
                        params[module] = null;
                        entry++;
                    }
                }

            }
        }
        return offset;
    }

    // pixel formats: -30584 = 0x8888, 17476 = 0x4444, 21781 = 0x5515, 25861 = 0x6505
    private int readPaletteData(int offset, byte data[], int format, int colors, int group)
    {
        // With per-group palette counts (spriteFlags 0x40000000) each group reads its own count;
        // otherwise every group reads paletteCount palettes.
        for(int pal = 0; pal < ((spriteFlags & 0x40000000) != 0 ? groupPaletteCount[group] : paletteCount); pal++)
        {
            palettes[group][pal] = new int[colors];
            int palette[] = palettes[group][pal];
            if(format == -30584)
            {
                for(int n = 0; n < colors; n++)
                {
                    // The four little-endian bytes are the ARGB value as is.
                    int color = (data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8) + ((data[offset++] & 0xff) << 16) + ((data[offset++] & 0xff) << 24);
                    if((0xff000000 & color) != 0xff000000)
                    {
                        hasAlphaPixels = true;
                        if((0xff000000 & color) != 0)
                            hasSemiTransparent = true;
                    }
                    palette[n] = color;
                }

            } else
            if(format == 17476)
            {
                for(int n = 0; n < colors; n++)
                {
                    short color = (short)((data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8));
                    // In 4444 the top nibble is alpha, and 15 means opaque.
                    if((0xf000 & color) != 61440)
                    {
                        hasAlphaPixels = true;
                        if((0xf000 & color) != 0)
                            hasSemiTransparent = true;
                    }
                    // Each 4-bit channel is widened by repeating the nibble: 0xF123 becomes
                    // 0xFF112233.
                    palette[n] = color & 0xf | ((0xf000 & color) << 16 | (0xf000 & color) << 12 | (color & 0xf00) << 12 | (color & 0xf00) << 8 | (color & 0xf0) << 8 | (color & 0xf0) << 4 | (color & 0xf) << 4);
                }

            } else
            if(format == 21781)
            {
                for(int n = 0; n < colors; n++)
                {
                    short color = (short)((data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8));
                    int argb = 0xff000000;
                    // Bit 15 is the opacity bit; when it is clear the color gets alpha 0. Each
                    // 5-bit channel moves to the top of its byte, so 31 becomes 248.
                    if((0x8000 & color) != 32768)
                    {
                        argb = 0;
                        hasAlphaPixels = true;
                    }
                    argb = argb | (color & 0x7c00) << 9 | (color & 0x3e0) << 6 | (color & 0x1f) << 3;
                    // This one transparent result is replaced by 16711935, the same value that
                    // getFrameImagePixels writes for key-colored pixels.
                    if(argb == 16253176)
                        argb = 16711935;
                    palette[n] = argb;
                }

            } else
            if(format == 25861)
            {
                for(int n = 0; n < colors; n++)
                {
                    short color = (short)((data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8));
                    int argb = 0xff000000;
                    // In this format the single 16-bit value 63519 marks a transparent color and
                    // every other value is opaque. Red keeps 5 bits, green 6 and blue 5, each
                    // shifted to the top of its byte.
                    if((0xffff & color) == 63519)
                    {
                        argb = 0;
                        hasAlphaPixels = true;
                    }
                    argb = argb | (0xf800 & color) << 8 | (color & 0x7e0) << 5 | (color & 0x1f) << 3;
                    if(argb == 16253176)
                        argb = 16711935;
                    palette[n] = argb;
                }

            } else
            {
                GLLib.assertTrue(false, (new StringBuffer("Sprite Pixel Format Error: Unsupported format! Format ID: 0x")).append(Integer.toHexString(format)).toString());
            }
            if(format != -30584)
                if(format == -30712)
                    GLLib.assertTrue(false, "Sprite Pixel Format Error: Using 0888 but it is not enabled! Set sprite_usePixelFormat0888 to TRUE!");
                else
                if(format != 17476 && format != 21781 && format != 25861 && format == 12803)
                    GLLib.assertTrue(false, "Sprite Pixel Format Error: Using 0332 but it is not enabled! Set sprite_usePixelFormat0332 to TRUE!");
        }

        return offset;
    }

    /**
     * Draws a vector module of the kind stored in moduleTypes at x, y, using the size that
     * paintModule has already swapped for rotation. The module's color is set on g first. Flip and
     * rotate flags adjust angles, points, line ends or gradient direction rather than transforming
     * pixels. Kinds 1 and 2 are outlined and filled rectangles, 3 and 4 arcs, 6 and 7 triangles, 8
     * a diagonal line and 9 a two-color gradient.
     */
    private void drawModuleByType(javax.microedition.b.q g, int module, int width, int height, int x, int y, int flags)
    {
        int color;
        if((moduleTypes != null ? moduleTypes[module] & 0x7f : 0) != 0 && moduleColors != null)
            color = moduleColors[module];
        else
            color = 0;
        if(g == null)
            GLLib.assertTrue(false, "setColor: Graphics parameter is null!");
        g.gh(color);
        switch(moduleTypes != null ? moduleTypes[module] & 0x7f : 0)
        {
        // The outline is drawn one pixel smaller so that it covers exactly width by height pixels.
        case 1:
            GLLib.drawRect(g, x, y, width - 1, height - 1, true);
            break;

        case 2:
            // A color whose alpha is neither 255 nor 0 goes through the alpha-rectangle path; full
            // or zero alpha uses a plain fill.
            if((0xff000000 & color) != 0xff000000 && (0xff000000 & color) != 0)
            {
                GLLib.setAlphaColor(color);
                GLLib.fillAlphaRect(g, x, y, width, height);
                break;
            }
            GLLib.fillRect(g, x, y, width, height, true);
            break;

        case 3:
        case 4:
        {
            int param = findModuleParamOffset(module);
            if(param != -1)
            {
                int startAngle = moduleParams[param];
                int arcAngle = moduleParams[param + 1];
                // The flags change the angles in this order: flip x maps the start to 90 minus the
                // start, flip y negates both angles, and rotation subtracts 90 from the start.
                if((flags & 1) != 0)
                    startAngle = 90 - startAngle;
                if((flags & 2) != 0)
                {
                    startAngle = -startAngle;
                    arcAngle = -arcAngle;
                }
                if((flags & 4) != 0)
                    startAngle -= 90;
                if((moduleTypes != null ? moduleTypes[module] & 0x7f : 0) == 3)
                {
                    GLLib.drawArc(g, x, y, width, height, startAngle, arcAngle, true);
                    break;
                }
                GLLib.fillArc(g, x, y, width, height, startAngle, arcAngle, true);
            }
            break;
        }

        case 6:
        case 7:
        {
            int param = findModuleParamOffset(module);
            if(param != -1)
            {
                int x1 = moduleParams[param];
                int y1 = moduleParams[param + 1];
                int x2 = moduleParams[param + 2];
                int y2 = moduleParams[param + 3];
                // Points are offsets from the module origin. A flip negates them and moves the
                // origin by the largest absolute offset, so the shape stays in the module's box.
                // Example: x1 = 10 and x2 = 4, flipped, become -10 and -4 with the origin at x +
                // 10.
                int originX;
                if((flags & 1) != 0)
                {
                    x1 = -x1;
                    x2 = -x2;
                    originX = x + (Math.abs(x1) > Math.abs(x2) ? Math.abs(x1) : Math.abs(x2));
                } else
                {
                    originX = x;
                }
                int originY;
                if((flags & 2) != 0)
                {
                    y1 = -y1;
                    y2 = -y2;
                    originY = y + (Math.abs(y1) > Math.abs(y2) ? Math.abs(y1) : Math.abs(y2));
                } else
                {
                    originY = y;
                }
                int dx2;
                int dy1;
                int dy2;
                // Rotation swaps the axes. The new y offsets are the old x offsets, the new x
                // offsets are the negated old y offsets, and the origin is shifted by the largest
                // y extent so the negated offsets land inside the box.
                if((flags & 4) != 0)
                {
                    int maxY = Math.abs(y1) > Math.abs(y2) ? Math.abs(y1) : Math.abs(y2);
                    int shiftY = originY - y;
                    originY = y + (originX - x);
                    originX = x - shiftY + maxY;
                    dx2 = -y2;
                    dy1 = x1;
                    x1 = -y1;
                    dy2 = x2;
                } else
                {
                    dx2 = x2;
                    dy1 = y1;
                    dy2 = y2;
                }
                if((moduleTypes != null ? moduleTypes[module] & 0x7f : 0) == 6)
                {
                    GLLib.drawLine(g, originX, originY, originX + x1, originY + dy1, true);
                    GLLib.drawLine(g, originX + x1, originY + dy1, originX + dx2, originY + dy2, true);
                    GLLib.drawLine(g, originX, originY, originX + dx2, originY + dy2, true);
                    break;
                }
                GLLib.fillTriangle(g, originX, originY, originX + x1, originY + dy1, originX + dx2, originY + dy2, true);
            }
            break;
        }

        // Kind 8 draws one diagonal of the box. With no flags it runs from (x, y) to (x + width, y
        // + height). Flip x gives (x + width, y) to (x, y + height), and the other flags pick the
        // end points the same way.
        case 8:
        {
            int x2 = x + width;
            int y2 = y + height;
            int lineX1;
            if((flags & 1) != 0)
            {
                lineX1 = x2;
            } else
            {
                lineX1 = x;
                x = x2;
            }
            int lineY2;
            if((flags & 2) != 0)
            {
                lineY2 = y;
            } else
            {
                lineY2 = y2;
                y2 = y;
            }
            int lineX0;
            if((flags & 4) != 0)
            {
                lineX0 = x;
            } else
            {
                lineX0 = lineX1;
                lineX1 = x;
            }
            GLLib.drawLine(g, lineX0, y2, lineX1, lineY2, true);
            break;
        }

        // Kind 9 draws a gradient from the module color to the stored second color. A flip swaps
        // the two colors only along the gradient's own axis: flip x for direction below 2, flip y
        // for direction above 1.
        case 9:
        {
            int param = findModuleParamOffset(module);
            if(param != -1)
            {
                int low = moduleParams[param] & 0xffff;
                int colorA = moduleParams[param + 1] << 16 & 0xffff0000 | low;
                short direction = moduleParams[param + 2];
                int colorB;
                if((flags & 1) != 0 && direction < 2)
                {
                    colorB = color;
                } else
                {
                    colorB = colorA;
                    colorA = color;
                }
                int colorC;
                if((flags & 2) != 0 && direction > 1)
                {
                    colorC = colorA;
                } else
                {
                    colorC = colorB;
                    colorB = colorA;
                }
                int gradientDir;
                // Direction 0 to 3 becomes the GLLib gradient constant 4, 8, 16 or 32. Rotation
                // then maps 4 to 16, 8 to 32, 16 to 8 and 32 to 4.
                if(direction == 0)
                    gradientDir = 4;
                else
                if(direction == 1)
                    gradientDir = 8;
                else
                if(direction == 2)
                    gradientDir = 16;
                else
                    gradientDir = 32;
                if((flags & 4) != 0)
                    if(gradientDir == 4)
                        gradientDir = 16;
                    else
                    if(gradientDir == 8)
                        gradientDir = 32;
                    else
                    if(gradientDir == 16)
                        gradientDir = 8;
                    else
                    if(gradientDir == 32)
                        gradientDir = 4;
                // Two fully opaque colors use the plain gradient fill; anything else uses the
                // alpha-aware fill.
                if(colorB >>> 24 == 255 && colorC >>> 24 == 255)
                {
                    GLLib.fillGradientRect(g, x, y, width, height, colorB, colorC, gradientDir);
                    break;
                }
                GLLib.fillAlphaGradientRect(g, x, y, width, height, colorB, colorC, gradientDir);
            }
            break;
        }

        default:
            break;
        }
    }

    /**
     * Draws one module, or, in bounds mode (operation 1), only widens the static bounds. size
     * holds the unrotated width and height, and flag 4 swaps them into drawWidth and drawHeight.
     * Vector kinds go to drawModuleByType. Image modules are culled against the clip, taken from
     * the module caches or decoded by decodeModuleImage, passed through GLLib effects when any
     * effect bit is set, and drawn with the transform flags.
     */
    private void paintModule(javax.microedition.b.q g, int module, int x, int y, int flags, int size[])
    {
        // The mapping is applied here, so callers pass the unmapped module index.
        if(currentModuleMapping >= 0)
            module = moduleMappings[currentModuleMapping][module] & 0xffff;
        if(operation == 3)
            GLLib.assertTrue(false, "PaintModule: Using OPERATION_MARK but sprite_useOperationMark is FALSE!");
        int width = size[0];
        int height = size[1];
        int drawWidth;
        int drawHeight;
        if((flags & 4) != 0)
        {
            drawHeight = width;
            drawWidth = height;
        } else
        {
            drawHeight = height;
            drawWidth = width;
        }
        if((moduleTypes != null ? moduleTypes[module] & 0x7f : 0) != 0 && g != null)
        {
            drawModuleByType(g, module, drawWidth, drawHeight, x, y, flags);
        } else
        if(operation == 1)
        {
            // Kind 5 modules are centered on their position, so their bounds start half their size
            // up and to the left. Example: a 10 by 6 module at (20, 20) covers 15 to 25 by 17 to
            // 23.
            if((moduleTypes != null ? moduleTypes[module] & 0x7f : 0) == 5)
            {
                x -= drawWidth >> 1;
                y -= drawHeight >> 1;
            }
            if(x < boundsMinX)
                boundsMinX = x;
            if(y < boundsMinY)
                boundsMinY = y;
            if(x + drawWidth > boundsMaxX)
                boundsMaxX = x + drawWidth;
            if(y + drawHeight > boundsMaxY)
                boundsMaxY = y + drawHeight;
        } else
        if(drawWidth > 0 && drawHeight > 0 && (g == null || isVisibleInView(g, x, y, drawWidth, drawHeight)))
        {
            // Image path. It is skipped for empty modules and for modules outside the clip; the
            // clip test is skipped when g is null.
            int rgb[] = null;
            Bitmap2 image = null;
            // Pixels are drawn only when the sprite has one of the image flags in 0x1000008. The
            // 0x1000000 bit is the one loadSprite checks before reading module images.
            if((spriteFlags & 0x1000008) != 0)
            {
                if(moduleImageCache != null && moduleImageCache[currentPalette[0]] != null)
                    image = moduleImageCache[currentPalette[0]][module];
                if(moduleRgbCache != null && moduleRgbCache[currentPalette[0]] != null)
                    rgb = moduleRgbCache[currentPalette[0]][module];
                if((renderFlags & 8) != 0)
                    GLLib.assertTrue(false, "PaintModule: Using FLAG_USE_PAL_INDEX_CACHE but sprite_usePaletteIndexCache is FALSE!");
                boolean alpha = hasAlphaPixels;
                // Int-cache mode: the cached or freshly decoded pixel array is drawn with
                // drawRGBExt, which applies the flags itself.
                if((renderFlags & 1) != 0)
                {
                    if(rgb == null)
                        rgb = decodeModuleImage(module);
                    int rgbHeight;
                    int checkHeight;
                    if((GLLib.effectFlags & 0xcd7e0) != 0)
                    {
                        // After effects the pixels are already transformed, so flags become 0 and
                        // the position and size come from GLLib's effect result fields.
                        rgb = GLLib.applyEffectsRGB(g, rgb, x, y, width, height, flags, alpha, hasSemiTransparent, true);
                        if(rgb == null)
                            return;
                        alpha = GLLib.effectResultAlpha;
                        flags = 0;
                        x = GLLib.effectResultX;
                        y = GLLib.effectResultY;
                        width = GLLib.effectResultWidth;
                        checkHeight = rgbHeight = GLLib.effectResultHeight;
                        drawWidth = width;
                    } else
                    {
                        rgbHeight = height;
                        checkHeight = drawHeight;
                    }
                    if(checkImageNotNull(rgb, x, y, drawWidth, checkHeight, flags, 0, 0))
                        GLLib.drawRGBExt(g, rgb, 0, width, x, y, width, rgbHeight, alpha, alpha, flags, rgbDrawParam, true);
                } else
                if(image == null)
                {
                    // Bitmap path with no cached image: decode, optionally apply effects, then
                    // either cache a Bitmap2 (when a cache group is set) or draw the raw pixels.
                    if(rgb == null)
                    {
                        int effectFlags = GLLib.effectFlags;
                        rgb = decodeModuleImage(module);
                    }
                    if(rgb != null)
                    {
                        boolean applied = false;
                        if((GLLib.effectFlags & 0xcd7e0) != 0)
                        {
                            rgb = GLLib.applyEffectsRGB(g, rgb, x, y, width, height, flags, alpha, hasSemiTransparent, true);
                            if(rgb == null)
                                return;
                            alpha = GLLib.effectResultAlpha;
                            flags = 0;
                            x = GLLib.effectResultX;
                            y = GLLib.effectResultY;
                            width = GLLib.effectResultWidth;
                            height = GLLib.effectResultHeight;
                            GLLib.drawRGBExt(g, rgb, 0, width, x, y, width, height, alpha, alpha, 0, -1, false);
                            applied = true;
                            drawHeight = height;
                            drawWidth = width;
                        }
                        if(cacheGroup >= 0)
                        {
                            if(moduleImageCache == null)
                            {
                                moduleImageCache = new Bitmap2[paletteCount][];
                                for(int pal = 0; pal < paletteCount; pal++)
                                    moduleImageCache[pal] = new Bitmap2[moduleCount];

                            }
                            Bitmap2 cached;
                            // The cached image is built at the module's unrotated size, because
                            // rotation is applied later when drawRegion draws it.
                            if((flags & 4) != 0)
                                cached = Bitmap2.createRGBImage(rgb, drawHeight, drawWidth, true);
                            else
                                cached = Bitmap2.createRGBImage(rgb, drawWidth, drawHeight, true);
                            // storeCacheEntry registers the image in the round-robin group, which
                            // may evict another sprite's entry.
                            storeCacheEntry(module, cached);
                            // When effects have already drawn the module, the new image is only
                            // cached, not drawn a second time.
                            if(!applied && checkImageNotNull(cached, x, y, drawWidth, drawHeight, STANDARD_TRANSFORM[flags & 7], 0, 0))
                                if(STANDARD_TRANSFORM[flags & 7] == 0)
                                    GLLib.drawImage(g, cached, x, y, 20, false);
                                else
                                if((flags & 4) != 0)
                                    GLLib.drawRegion(g, cached, 0, 0, drawHeight, drawWidth, STANDARD_TRANSFORM[flags & 7], x, y, 20, false);
                                else
                                    GLLib.drawRegion(g, cached, 0, 0, drawWidth, drawHeight, STANDARD_TRANSFORM[flags & 7], x, y, 20, false);
                        } else
                        if(!applied)
                        {
                            GLLib.drawRGB(g, rgb, 0, width, x, y, width, height, alpha, alpha, flags);
                        }
                    }
                } else
                {
                    // When effects are on, a cached image is converted by GLLib.applyEffectsImage
                    // and drawn as pixels, and the cache is left as it is.
                    if((GLLib.effectFlags & 0xcd7e0) != 0)
                    {
                        int effected[] = GLLib.applyEffectsImage(g, image, x, y, width, height, flags, alpha, hasSemiTransparent, true);
                        if(effected != null)
                        {
                            boolean effectAlpha = GLLib.effectResultAlpha;
                            int effectX = GLLib.effectResultX;
                            int effectY = GLLib.effectResultY;
                            int effectWidth = GLLib.effectResultWidth;
                            GLLib.drawRGB(g, effected, 0, effectWidth, effectX, effectY, effectWidth, GLLib.effectResultHeight, effectAlpha, true, 0);
                        }
                    } else
                    {
                        // Without effects the cached image is registered again and drawn, using
                        // drawImage when no transform is needed.
                        storeCacheEntry(module, image);
                        if(checkImageNotNull(image, x, y, width, height, STANDARD_TRANSFORM[flags & 7], 0, 0))
                            if(STANDARD_TRANSFORM[flags & 7] == 0)
                                GLLib.drawImage(g, image, x, y, 20, false);
                            else
                                GLLib.drawRegion(g, image, 0, 0, width, height, STANDARD_TRANSFORM[flags & 7], x, y, 20, false);
                    }
                }
            }
        }
    }

    /**
     * Draws one string laid out from x, y with the given anchor. restorePalette keeps palette
     * changes made by escape codes from outliving the call.
     */
    private void drawTextLine(javax.microedition.b.q g, String text, int x, int y, int anchor, boolean restorePalette)
    {
        drawTextLayoutSimple(g, text, null, x, y, anchor, -1, restorePalette, true);
    }

    /**
     * Draws characters start to end four times in the outline palette, offset one pixel diagonally
     * in each direction. Text preprocessing and palette escape codes are turned off during these
     * passes. The flags, the text range and the palette are all restored afterwards.
     */
    private void drawTextOutline(javax.microedition.b.q g, String text, char chars[], int x, int y, int start, int end, 
            int outlinePalette)
    {
        boolean oldPreprocess = preprocessText;
        boolean oldDisabled = paletteChangeDisabled;
        paletteChangeDisabled = false;
        int oldPalette = currentPalette[0];
        setPaletteIndex(outlinePalette);
        preprocessText = false;
        setPaletteChangeEnabled(false);
        int oldStart = textStart;
        int oldEnd = textEnd;
        textStart = start;
        textEnd = end;
        // skipLayout is true, so the caller's already anchored x, y are kept and the base offset
        // is not added again.
        drawTextLayout(g, text, chars, x - 1, y - 1, 0, -1, false, false, true);
        drawTextLayout(g, text, chars, x - 1, y + 1, 0, -1, false, false, true);
        drawTextLayout(g, text, chars, x + 1, y + 1, 0, -1, false, false, true);
        drawTextLayout(g, text, chars, x + 1, y - 1, 0, -1, false, false, true);
        textStart = oldStart;
        textEnd = oldEnd;
        setPaletteChangeEnabled(!oldDisabled);
        preprocessText = oldPreprocess;
        setPaletteIndex(oldPalette);
    }

    /**
     * Forwards only text, position, anchor and restorePalette to drawTextLayout, with no char
     * array, no outline and measuring turned on.
     */
    private void drawTextLayoutSimple(javax.microedition.b.q g, String text, char chars[], int x, int y, 
            int anchor, int outlinePalette, boolean restorePalette, boolean measure)
    {
        drawTextLayout(g, text, null, x, y, anchor, -1, restorePalette, true, false);
    }

    /**
     * Draws text from a String or a char array, one glyph frame per character, moving the pen by
     * each glyph's width. Unless skipLayout is set, it adds textBaseOffset and moves x, y by the
     * measured size according to the anchor. It draws from textStart (or 0) to textEnd (or the
     * end), capped by textLimit. Escape codes toggle underline and italic or change the palette,
     * and a newline returns to x one line lower.
     */
    private void drawTextLayout(javax.microedition.b.q g, String text, char chars[], int x, int y, int anchor, 
            int outlinePalette, boolean restorePalette, boolean measure, boolean skipLayout)
    {
        boolean fromString;
        if(text != null)
            fromString = true;
        else
            fromString = false;
        if(text != null || chars != null)
        {
            if(!skipLayout)
            {
                y += textBaseOffset;
                if(measure)
                    measureText(text, chars);
                // Anchor bits: 8 right-aligns and 1 centers horizontally; 0x20 bottom-aligns and 2
                // centers vertically. Example: a 60-pixel-wide string with anchor 1 at x = 100
                // starts at 70.
                if((anchor & 0x2b) != 0)
                {
                    if(!measure)
                        measureText(text, chars);
                    if((anchor & 8) != 0)
                        x -= textWidth;
                    else
                    if((anchor & 1) != 0)
                        x -= textWidth >> 1;
                    if((anchor & 0x20) != 0)
                        y -= textHeight;
                    else
                    if((anchor & 2) != 0)
                        y -= textHeight >> 1;
                }
            }
            if(restorePalette)
                savedPalette = currentPalette[0];
            int pos;
            if(textStart >= 0)
                pos = textStart;
            else
                pos = 0;
            int end;
            if(fromString)
            {
                if(textEnd >= 0)
                    end = textEnd;
                else
                    end = text.length();
            } else
            if(textEnd >= 0)
                end = textEnd;
            else
                end = chars.length;
            if(textLimit >= 0 && end > textLimit)
                end = textLimit;
            if(end > pos)
            {
                int length;
                char buffer[];
                String str;
                // The copy goes at index 2, with a palette code before and after it. Example: "AB"
                // in palette 3 becomes [1, 3, 'A', 'B', 1, 3] with length 6. The trailing code
                // sets the palette back after GLLib.prepareText has processed the text.
                if(preprocessText)
                {
                    length = (end - pos) + 4;
                    if(textCharBuffer == null)
                        textCharBuffer = new char[Math.max(1024, length)];
                    if(textCharBuffer.length < length)
                        textCharBuffer = new char[length];
                    if(chars == null)
                    {
                        text.getChars(pos, end, textCharBuffer, 2);
                        fromString = false;
                        text = null;
                        buffer = textCharBuffer;
                    } else
                    {
                        GLLib.copyChars(chars, pos, textCharBuffer, 2, end - pos);
                        buffer = textCharBuffer;
                    }
                    textCharBuffer[0] = '\001';
                    textCharBuffer[1] = (char)currentPalette[0];
                    textCharBuffer[length - 2] = '\001';
                    textCharBuffer[length - 1] = (char)currentPalette[0];
                    pos = 0;
                    GLLib.prepareText(buffer, length, true, true);
                    str = text;
                } else
                {
                    // Without preprocessing, the loop ends at end itself, so pos and length are
                    // absolute indexes into the source.
                    length = end;
                    buffer = chars;
                    str = text;
                }
                // The outline is drawn before the glyphs, so the text sits on top of it.
                if(outlinePalette != -1)
                    drawTextOutline(g, str, buffer, x, y, pos, length, outlinePalette);
                int penX = x;
                for(; pos < length; pos++)
                {
                    char c;
                    if(fromString)
                        c = str.charAt(pos);
                    else
                        c = buffer[pos];
                    int frame;
                    // Backslash escapes: '_' toggles underline and '^' toggles italic. A second
                    // backslash draws a backslash. Any other character selects palette (character
                    // - 48), so a backslash followed by '2' selects palette 2.
                    if(c == '\\')
                    {
                        pos++;
                        char next;
                        if(fromString)
                            next = str.charAt(pos);
                        else
                            next = buffer[pos];
                        if(next == '_')
                            underline = !underline;
                        else
                        if(next == '^')
                        {
                            italic = !italic;
                        } else
                        {
                            int palette = next & 0xff;
                            if(!paletteChangeDisabled)
                            {
                                palette -= 48;
                                setPaletteIndex(palette);
                            }
                        }
                        // Every escape except a doubled backslash consumes both characters and
                        // draws nothing.
                        if(next != '\\')
                            continue;
                        frame = getCharIndex(next);
                    } else
                    if(c <= ' ')
                    {
                        // A space draws nothing and moves the pen by textSpaceWidth. With
                        // underline on, the underscore glyph is centered in that space.
                        if(c == ' ')
                        {
                            if(underline)
                            {
                                int underscore = getCharIndex(95);
                                paintFrame(g, underscore, penX + (textSpaceWidth - getFrameFModuleX(underscore, 0) >> 1), y, 0);
                            }
                            penX = textSpaceWidth + penX;
                            continue;
                        }
                        if(c == '\n')
                        {
                            y += textLineGap + textLineHeight;
                            penX = x;
                            continue;
                        }
                        // Code 1 sets the palette from the next character. Index 255 restores the
                        // palette saved at the start, and indexes at or above paletteCount are
                        // otherwise ignored.
                        if(c == '\001')
                        {
                            pos++;
                            char palette;
                            if(fromString)
                                palette = str.charAt(pos);
                            else
                                palette = buffer[pos];
                            if(palette < paletteCount && !paletteChangeDisabled)
                                setPaletteIndex(palette);
                            if(palette == '\u00ff' && !paletteChangeDisabled)
                                currentPalette[0] = savedPalette;
                            continue;
                        }
                        // Code 2 draws the frame whose index is the next character, bypassing the
                        // char map. Other control characters are ignored.
                        if(c != '\002')
                            continue;
                        pos++;
                        if(fromString)
                            frame = str.charAt(pos);
                        else
                            frame = buffer[pos];
                    } else
                    {
                        frame = getCharIndex(c);
                    }
                    paintFrame(g, frame, penX, y, 0);
                    // The underscore glyph is centered under the character by half the difference
                    // of their widths.
                    if(underline)
                    {
                        int underscore = getCharIndex(95);
                        paintFrame(g, underscore, penX + (getFrameFModuleX(frame, 0) - getFrameFModuleX(underscore, 0) >> 1), y, 0);
                    }
                    // Italic is faked by drawing the glyph a second time one pixel to the right,
                    // which also widens the advance by one pixel, as measureText counts it.
                    if(italic)
                    {
                        penX++;
                        paintFrame(g, frame, penX, y, 0);
                    }
                    // The advance is the x offset of the glyph frame's first frame module.
                    penX = getFrameFModuleX(frame, 0) + penX;
                }

                if(restorePalette)
                    currentPalette[0] = savedPalette;
            }
        }
    }

    /**
     * Fills rect with the bounds of the frame as drawn at the origin with no flags, in min x, min
     * y, max x, max y order.
     */
    private void getFrameRect(int rect[], int frame, int x, int y, int flags)
    {
        computeFrameRect(rect, frame, 0, 0, 0, false, true);
    }

    /**
     * Runs the normal frame drawing with no Graphics while operation is 1, so paintModule only
     * widens the static bounds. The result is stored as min x, min y, max x, max y. A frame with
     * no modules leaves the starting extremes, e.g. Integer.MAX_VALUE in rect[0].
     */
    private void computeFrameRect(int rect[], int frame, int x, int y, int flags, boolean reserved, boolean reserved2)
    {
        boundsMinX = Integer.MAX_VALUE;
        boundsMinY = Integer.MAX_VALUE;
        boundsMaxX = Integer.MIN_VALUE;
        boundsMaxY = Integer.MIN_VALUE;
        // operation is static, so this puts every sprite into bounds mode until it is reset below.
        // drawFrameModules uses frame caches only when operation is 0, so none are used here.
        operation = 1;
        paintFrame(null, frame, x, y, flags);
        operation = 0;
        rect[0] = boundsMinX;
        rect[1] = boundsMinY;
        rect[2] = boundsMaxX;
        rect[3] = boundsMaxY;
    }

    /**
     * Returns false and logs when img is null; otherwise returns true whatever the other arguments
     * are.
     */
    private boolean checkImageNotNull(Object img, int x, int y, int width, int height, int transform, 
            int offsetX, int offsetY)
    {
        boolean valid;
        if(img == null)
        {
            GLLib.debugLog("ERROR\t\t: CheckOperation img is null");
            valid = false;
        } else
        {
            valid = true;
        }
        return valid;
    }

    /**
     * Tests the rectangle against the current clip. A box that only touches the clip's left or top
     * edge still counts as visible: one ending exactly at clipX is drawn.
     */
    private static boolean isVisibleInView(javax.microedition.b.q g, int x, int y, int width, int height)
    {
        int clipX = GLLib.getClipX(g, true);
        int clipY = GLLib.getClipY(g, true);
        int clipWidth = GLLib.getClipWidth(g, true);
        int clipHeight = GLLib.getClipHeight(g, true);
        return x + width >= clipX && y + height >= clipY && x < clipX + clipWidth && y < clipY + clipHeight;
    }

    /**
     * Applies GLLib effects to exactly one of rgb or image and draws the result. It returns false
     * when both or neither are given, which tells the caller to draw without effects. It returns
     * true otherwise, even when the effect produced nothing.
     */
    private boolean drawCachedOrImage(javax.microedition.b.q g, int frame, int rgb[], Bitmap2 image, int x, int y, int width, int height, 
            int flags)
    {
        int result[];
        if(rgb != null && image == null)
        {
            result = GLLib.applyEffectsRGB(g, rgb, x, y, width, height, flags, hasAlphaPixels, hasSemiTransparent, true);
        } else
        {
            if(image == null || rgb != null)
                return false;
            result = GLLib.applyEffectsImage(g, image, x, y, width, height, flags, hasAlphaPixels, hasSemiTransparent, true);
        }
        if(result != null)
            GLLib.drawRGBExt(g, result, 0, GLLib.effectResultWidth, x, y, GLLib.effectResultWidth, GLLib.effectResultHeight, GLLib.effectResultAlpha, true, 0, -1, false);
        return true;
    }

    /**
     * Returns a scratch buffer that is not the one passed: normally tempIntBuffer, but
     * transformIntBuffer when buffer already is tempIntBuffer. Either is created with 96000
     * entries on first use, so the result may be larger than needed and may hold stale data.
     */
    public static int[] getTempIntBuffer(int buffer[])
    {
        int result[];
        if(buffer != null && buffer == tempIntBuffer)
        {
            if(buffer != null && buffer == transformIntBuffer)
            {
                GLLib.debugLog("GetPixelBuffer_int: Error - passed buffer equals both temp_int AND transform_int, this means temp_int == transform_int?!?!");
                result = null;
            } else
            {
                if(transformIntBuffer == null)
                    transformIntBuffer = new int[96000];
                result = transformIntBuffer;
            }
        } else
        {
            if(tempIntBuffer == null)
                tempIntBuffer = new int[96000];
            result = tempIntBuffer;
        }
        return result;
    }

    /**
     * Applies the 3-bit flip and rotate flags to width by height pixels. It writes into a shared
     * scratch buffer chosen by getTempIntBuffer and returns that buffer. Flags of 0 return src
     * itself.
     */
    public static final int[] transformRGB(int src[], int width, int height, int flags, int dst[])
    {
        int srcPos = 0;
        if((flags & 7) != 0)
        {
            int out[] = getTempIntBuffer(src);
            if(out.length < width * height)
                GLLib.assertTrue(false, (new StringBuffer("TransformRGB ERROR: The output buffer specified is not big enough (")).append(width).append(" x ").append(height).append(" = ").append(width * height).append(" > ").append(out.length).append(")! (increase GLLibConfig.TMP_BUFFER_SIZE)").toString());
            switch(flags & 7)
            {
            // Case 1: row r of the output is row r of the source read right to left.
            case 1:
            {
                int outPos = width * height;
                int inPos = (height - 1) * width;
                while(--height >= 0)
                {
                    int col = width;
                    while(--col >= 0)
                    {
                        outPos--;
                        out[outPos] = src[inPos];
                        inPos++;
                    }
                    inPos -= width << 1;
                }
                break;
            }

            // Case 2 copies the rows in reverse order, mirroring vertically.
            case 2:
            {
                int outPos = (height - 1) * width;
                while(--height >= 0)
                {
                    System.arraycopy(src, srcPos, out, outPos, width);
                    outPos -= width;
                    srcPos += width;
                }
                break;
            }

            // Case 3 reverses the whole array, which mirrors both ways: 2 by 2 pixels [a, b, c, d]
            // become [d, c, b, a].
            case 3:
            {
                int inPos = width * height - 1;
                int outPos = 0;
                while(inPos >= 0)
                {
                    out[outPos] = src[inPos];
                    inPos--;
                    outPos++;
                }
                break;
            }

            // Cases 4 to 7 step through the source with a stride of height, reading it as rows
            // height pixels long. They swap the axes and add the mirroring patterns of the cases
            // above.
            case 4:
            {
                int outPos = width * height;
                int col = height;
                while(--col >= 0)
                {
                    int inPos = col;
                    int row = width;
                    while(--row >= 0)
                    {
                        outPos--;
                        out[outPos] = src[inPos];
                        inPos += height;
                    }
                }
                break;
            }

            case 5:
            {
                int outPos = width * height;
                int col = height;
                while(--col >= 0)
                {
                    int inPos = height - 1 - col;
                    int row = width;
                    while(--row >= 0)
                    {
                        outPos--;
                        out[outPos] = src[inPos];
                        inPos += height;
                    }
                }
                break;
            }

            case 6:
            {
                int outPos = width * height;
                int inPos = outPos - 1;
                int col = height;
                while(--col >= 0)
                {
                    int next = inPos - 1;
                    int row = width;
                    while(--row >= 0)
                    {
                        outPos--;
                        out[outPos] = src[inPos];
                        inPos -= height;
                    }
                    inPos = next;
                }
                break;
            }

            case 7:
            {
                int outPos = width * height;
                int inPos = outPos - height;
                int col = height;
                while(--col >= 0)
                {
                    int next = inPos + 1;
                    int row = width;
                    while(--row >= 0)
                    {
                        outPos--;
                        out[outPos] = src[inPos];
                        inPos -= height;
                    }
                    inPos = next;
                }
                break;
            }

            default:
                break;
            }
            src = out;
        }
        return src;
    }

    /**
     * Returns -1 when no image data was loaded.
     */
    private int getModuleDataOffset(int module)
    {
        return moduleDataOffsets != null ? moduleDataOffsets[module] : -1;
    }

    /**
     * Tests bit 7 of the module's type byte. The mask keeps the value between 0 and 254, so the
     * shift gives 1 only when that bit is set.
     */
    private boolean isModuleBitSet(int module)
    {
        return moduleTypes != null && (moduleTypes[module] & 0xfe) >> 7 == 1;
    }

    /**
     * Creates 8 empty cache groups, replacing any earlier ones. initCacheGroup must size a group
     * before any sprite uses it through setCacheGroup.
     */
    public static void initCaches(int count)
    {
        cacheSlotKeys = new int[8][];
        cacheSlotOwners = new Sprite[8][];
        cacheSlotNext = new int[8];
        cacheSlotSize = new int[8];
    }

    /**
     * Forgets a group's slots but leaves entries already stored in the owning sprites' caches. The
     * group needs initCacheGroup again before storeCacheEntry can use it.
     */
    public static void clearCache(int group)
    {
        cacheSlotKeys[group] = null;
        cacheSlotOwners[group] = null;
        cacheSlotNext[group] = 0;
        cacheSlotSize[group] = 0;
    }

    /**
     * Decodes one image module into tempIntBuffer using its palette group's palette and returns
     * that shared buffer. It returns null when no pixel data is loaded (as after releaseCaches) or
     * the palette is missing. The pixel count is width times height; the bit-packed formats write
     * whole bytes, so up to 7 slots past that count may also be written.
     */
    private int[] decodeModuleImage(int module)
    {
        int pixel = 0;
        if(moduleDataOffsets != null && encodedPixels != null)
        {
            int group = getModulePaletteGroup(module);
            byte data[] = encodedPixels;
            int pos = getModuleDataOffset(module);
            int width = moduleWidth[module] & 0xffff;
            int height = 0xffff & moduleHeight[module];
            int count = width * height;
            boolean decoded = false;
            if(tempIntBuffer == null)
                tempIntBuffer = new int[96000];
            if(width * height > tempIntBuffer.length)
                GLLib.assertTrue(false, (new StringBuffer("DecodeImage_Algorithm: Module WxH > temp_int.length (")).append(width).append(" x ").append(height).append(" = ").append(width * height).append(" > ").append(tempIntBuffer.length).append(")! Either decrease module size or increase GLLibConfig.TMP_BUFFER_SIZE!").toString());
            int palette[];
            // With per-fmodule palettes (spriteFlags 0x4000, unless renderFlags 0x10 is set), the
            // palette comes from currentPalette[0], which drawFModule has set. Otherwise, or when
            // that palette does not exist, the group's own current palette is used.
            if((spriteFlags & 0x4000) != 0 && (renderFlags & 0x10) == 0)
                palette = (int[])getPaletteData(group, currentPalette[0]);
            else
                palette = null;
            if(palette == null)
                palette = (int[])getPaletteData(group, currentPalette[group]);
            if(palette != null)
            {
                // Each byte holds a palette index in its low bits and a repeat count above them,
                // split by rleColorMask and rleCountShift. The loop writes count + 1 pixels. With
                // 64 colors, byte 197 gives index 5 and 4 pixels.
                if(encodeFormat == 25840)
                {
                    while(pixel < count)
                    {
                        int value = data[pos++] & 0xff;
                        int color = palette[rleColorMask[group] & value];
                        int run = value >> rleCountShift[group];
                        while(run-- >= 0)
                        {
                            tempIntBuffer[pixel] = color;
                            pixel++;
                        }
                    }
                } else
                if(encodeFormat == 10225)
                {
                    while(pixel < count)
                    {
                        int value = data[pos++] & 0xff;
                        if(value > 127)
                        {
                            int color = palette[data[pos++] & 0xff];
                            int run = value - 128;
                            while(run-- > 0)
                            {
                                tempIntBuffer[pixel] = color;
                                pixel++;
                            }
                        } else
                        {
                            tempIntBuffer[pixel] = palette[value];
                            pixel++;
                        }
                    }
                } else
                if(encodeFormat == 22258)
                {
                    // A negative byte starts (byte + 128) literal indexes. A non-negative byte n
                    // repeats the next index n times, at least once because the loops test at the
                    // end. Decoding stops once the last pixel is filled.
                    int src = pos - 1;
                    int dst = -1;
                    int last = count - 1;
                    if(last >= 0)
                        do
                        {
                            src++;
                            int run = data[src];
                            if(run < 0)
                            {
                                run += 128;
                                do
                                {
                                    dst++;
                                    src++;
                                    tempIntBuffer[dst] = palette[data[src] & 0xff];
                                    run--;
                                } while(run > 0);
                            } else
                            {
                                src++;
                                int color = palette[data[src] & 0xff];
                                do
                                {
                                    dst++;
                                    tempIntBuffer[dst] = color;
                                    run--;
                                } while(run > 0);
                            }
                        } while(dst < last);
                } else
                if(encodeFormat == 5632)
                {
                    // Two 4-bit indexes per byte, high nibble first. A 5-pixel module reads (2 +
                    // 5) >> 1 = 3 bytes.
                    int bytes = ((count & 1) == 0 ? 0 : 2) + count >> 1;
                    while(--bytes >= 0)
                    {
                        byte value = data[pos];
                        tempIntBuffer[pixel++] = palette[value >> 4 & 0xf];
                        tempIntBuffer[pixel++] = palette[value & 0xf];
                        pos++;
                    }
                } else
                if(encodeFormat == 1024)
                {
                    // Four 2-bit indexes per byte, highest bits first.
                    int bytes = ((count & 3) == 0 ? 0 : 4) + count >> 2;
                    while(--bytes >= 0)
                    {
                        byte value = data[pos++];
                        tempIntBuffer[pixel++] = palette[value >> 6 & 3];
                        tempIntBuffer[pixel++] = palette[value >> 4 & 3];
                        tempIntBuffer[pixel++] = palette[value >> 2 & 3];
                        tempIntBuffer[pixel++] = palette[value & 3];
                    }
                } else
                if(encodeFormat == 512)
                {
                    // Eight 1-bit indexes per byte, highest bit first.
                    int bytes = ((count & 7) == 0 ? 0 : 8) + count >> 3;
                    while(--bytes >= 0)
                    {
                        byte value = data[pos++];
                        tempIntBuffer[pixel++] = palette[value >> 7 & 1];
                        tempIntBuffer[pixel++] = palette[value >> 6 & 1];
                        tempIntBuffer[pixel++] = palette[value >> 5 & 1];
                        tempIntBuffer[pixel++] = palette[value >> 4 & 1];
                        tempIntBuffer[pixel++] = palette[value >> 3 & 1];
                        tempIntBuffer[pixel++] = palette[value >> 2 & 1];
                        tempIntBuffer[pixel++] = palette[value >> 1 & 1];
                        tempIntBuffer[pixel++] = palette[value & 1];
                    }
                } else
                if(encodeFormat == 22018)
                {
                    // One palette index per byte.
                    while(--count >= 0)
                    {
                        tempIntBuffer[pixel] = palette[data[pos] & 0xff];
                        pixel++;
                        pos++;
                    }
                } else
                if(encodeFormat == -23198)
                {
                    // Two bytes per pixel: an alpha byte that replaces the palette color's alpha,
                    // then the palette index.
                    while(--count >= 0)
                    {
                        int alpha = (data[pos++] & 0xff) << 24;
                        tempIntBuffer[pixel] = palette[data[pos++] & 0xff] & 0xffffff | alpha;
                        pixel++;
                    }
                } else
                {
                    // Any other format is logged by name, when the switch knows it, and reported
                    // through GLLib.assertTrue.
                    switch(encodeFormat)
                    {
                    case -24476:
                        GLLib.debugLog("    -. ENCODE_FORMAT_A256_I64");
                        break;

                    case -24281:
                        GLLib.debugLog("    -. ENCODE_FORMAT_A256_I127RLE");
                        break;

                    case -24280:
                        GLLib.debugLog("    -. ENCODE_FORMAT_A256_I128");
                        break;

                    case -23978:
                        GLLib.debugLog("    -. ENCODE_FORMAT_A256_I256RLE");
                        break;

                    case -23198:
                        GLLib.debugLog("    -. ENCODE_FORMAT_A256_I256");
                        break;

                    case -22976:
                        GLLib.debugLog("    -. ENCODE_FORMAT_A256_I64RLE");
                        break;

                    case 512:
                        GLLib.debugLog("    -. ENCODE_FORMAT_I2");
                        break;

                    case 933:
                        GLLib.debugLog("    -. ENCODE_FORMAT_A8_I32");
                        break;

                    case 1024:
                        GLLib.debugLog("    -. ENCODE_FORMAT_I4");
                        break;

                    case 1443:
                        GLLib.debugLog("    -. ENCODE_FORMAT_A32_I8");
                        break;

                    case 5632:
                        GLLib.debugLog("    -. ENCODE_FORMAT_I16");
                        break;

                    case 10225:
                        GLLib.debugLog("    -. ENCODE_FORMAT_I127RLE");
                        break;

                    case 22018:
                        GLLib.debugLog("    -. ENCODE_FORMAT_I256");
                        break;

                    case 22258:
                        GLLib.debugLog("    -. ENCODE_FORMAT_I256RLE");
                        break;

                    case 25840:
                        GLLib.debugLog("    -. ENCODE_FORMAT_I64RLE");
                        break;

                    default:
                        break;
                    }
                    GLLib.assertTrue(false, (new StringBuffer("ERROR : sprite encoding for ")).append(Integer.toHexString(encodeFormat)).append(" is not enabled. Check sprite_useEncodeFormat in GllibConfiguration").toString());
                }
                decoded = true;
            }
            if(decoded)
                return tempIntBuffer;
        }
        return null;
    }

    /**
     * Looks c up in the char map and returns its glyph frame. It returns 0 when no map is loaded
     * and 1 when the character is missing. Example: with 64 buckets, 'A' (65) is searched in
     * bucket 1, first in its leading pair and then in the extra pairs.
     */
    private int getCharIndex(int c)
    {
        short frame = 0;
        if(charMap == null)
        {
            GLLib.debugLog("ERROR: _pMapCharInt and _pMapCharShort are null!!! Did you set the Char Map?");
        } else
        {
            int bucket = c % charMapSize;
            if(charMap[bucket][0] == c)
            {
                frame = charMap[bucket][1];
            } else
            {
                int n = 2;
                int length = charMap[bucket].length;
                for(; n < length && charMap[bucket][n] != c; n += 2);
                if(n >= length)
                    frame = 1;
                else
                    frame = charMap[bucket][n + 1];
            }
        }
        return frame;
    }

    /**
     * Allocates groups by 25 palette slots, once only. Later calls keep the existing array even if
     * the group count differs.
     */
    private void ensurePaletteArray(int groups)
    {
        if(palettes == null)
        {
            int dims[] = {
                groups, 25
            };
            palettes = (int[][][])Array.newInstance(int[].class, dims);
        }
    }

    /**
     * Creates the module cache row for one palette, in the int form or the Bitmap2 form chosen by
     * renderFlags bit 1. enablePaletteIntCache must therefore be called before this.
     */
    private void ensureCacheArrays(int palette)
    {
        if((renderFlags & 1) != 0)
        {
            if(moduleRgbCache == null)
                moduleRgbCache = new int[paletteCount][][];
            if(moduleRgbCache[palette] == null)
                moduleRgbCache[palette] = new int[moduleCount][];
        } else
        {
            if(moduleImageCache == null)
                moduleImageCache = new Bitmap2[paletteCount][];
            if(moduleImageCache[palette] == null)
                moduleImageCache[palette] = new Bitmap2[moduleCount];
        }
    }

    /**
     * Linear search of the (module, offset) pairs. -1 means the module has no parameters, and
     * drawModuleByType then draws nothing for it.
     */
    private int findModuleParamOffset(int module)
    {
        if(moduleParamIndex != null)
        {
            for(int n = 0; n < moduleParamIndex.length; n += 2)
                if(moduleParamIndex[n] == module)
                    return moduleParamIndex[n + 1];

        }
        return -1;
    }

    /**
     * Reads the frame module section. Each entry has a module byte, then x and y (signed bytes, or
     * 16-bit when spriteFlags 0x400 is set), then a palette byte when 0x4000 is set, then a flags
     * byte.
     */
    private int readFModules(int offset, byte data[])
    {
        int count = (data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8);
        if(count > 0)
        {
            fmoduleModule = new byte[count];
            fmoduleX = new short[count];
            fmoduleY = new short[count];
            fmoduleFlags = new byte[count];
            if((spriteFlags & 0x4000) != 0)
                fmodulePalette = new byte[count];
            for(int n = 0; n < count; n++)
            {
                fmoduleModule[n] = data[offset++];
                if((spriteFlags & 0x400) != 0)
                {
                    fmoduleX[n] = (short)((data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8));
                    fmoduleY[n] = (short)((data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8));
                } else
                {
                    fmoduleX[n] = (short)data[offset++];
                    fmoduleY[n] = (short)data[offset++];
                }
                if((spriteFlags & 0x4000) != 0)
                    fmodulePalette[n] = data[offset++];
                fmoduleFlags[n] = data[offset++];
            }

        }
        return offset;
    }

    /**
     * Returns offset unchanged, so no extra bytes are consumed for vector modules.
     */
    private int readModuleExtra(int offset, byte data[], int module)
    {
        return offset;
    }

    /**
     * Draws frame module number fmodule of frame at x, y under the parent's flags. The entry's own
     * offset and transform are combined with the parent's flip and rotate. The result is drawn as
     * a module, or as a nested frame when the entry's flag 0x10 is set.
     */
    private void drawFModule(javax.microedition.b.q g, int frame, int fmodule, int x, int y, int flags)
    {
        int index = getFModuleIndex(frame, fmodule);
        int fmFlags = getFModuleFlags(index);
        int module = getFModuleModule(index);
        // With per-fmodule palettes this overwrites currentPalette[0], and the palette stays
        // changed after the call.
        if((spriteFlags & 0x4000) != 0 && (renderFlags & 0x10) == 0)
            currentPalette[0] = fmodulePalette[index] & 0xff;
        int width = 0;
        int height = 0;
        int mapped;
        if((fmFlags & 0x10) == 0 && currentModuleMapping >= 0)
            mapped = 0xffff & moduleMappings[currentModuleMapping][module];
        else
            mapped = module;
        // Nested frames have no module size, so their width and height stay 0.
        if((fmFlags & 0x10) == 0)
        {
            width = moduleWidth[mapped] & 0xffff;
            height = moduleHeight[mapped] & 0xffff;
        }
        int offsetX = fmoduleX[index] + 0;
        int offsetY = fmoduleY[index] + 0;
        int rotatedHeight;
        int rotatedWidth;
        if((fmFlags & 4) != 0)
        {
            rotatedHeight = width;
            rotatedWidth = height;
        } else
        {
            rotatedHeight = height;
            rotatedWidth = width;
        }
        // Flipping mirrors the offset around the parent origin, taking the module's size into
        // account. Example: a 10-wide module at x offset 4 moves to -14 and covers -14 to -4.
        if((flags & 1) != 0)
        {
            fmFlags = fmFlags & ~7 | FLIP_X_TRANSFORM[fmFlags & 7];
            offsetX = -offsetX - rotatedWidth;
        }
        if((flags & 2) != 0)
        {
            fmFlags = fmFlags & ~7 | FLIP_Y_TRANSFORM[fmFlags & 7];
            offsetY = -offsetY - rotatedHeight;
        }
        int drawX;
        // Rotation maps the offset (x, y) to (-y - height, x), using the height after this
        // module's own rotation. The transform table turns the combined flags into rotated ones.
        if((flags & 4) != 0)
        {
            fmFlags = fmFlags & ~7 | ROTATE_TRANSFORM[fmFlags & 7];
            drawX = -offsetY - rotatedHeight;
            offsetY = offsetX;
        } else
        {
            drawX = offsetX;
        }
        int posX = drawX + x;
        int posY = y + offsetY;
        // Only the low 4 flag bits are passed down. A nested frame uses the raw index, since
        // mapping applies only to modules; modules are mapped inside paintModule.
        if((fmFlags & 0x10) != 0)
            paintFrame(g, mapped, posX, posY, fmFlags & 0xf);
        else
            paintModuleSized(g, module, posX, posY, fmFlags & 0xf, width, height);
    }

    /**
     * Reads the optional collision rectangles (spriteFlags 0x8000) first. Then, per frame, it
     * reads the fmodule count, the first fmodule index and, with collisions, the rectangle count.
     * Last come the frame rectangles, unless spriteFlags 0x1000 says loadSprite computes them.
     */
    private int readFrames(int offset, byte data[])
    {
        if((spriteFlags & 0x8000) != 0)
        {
            int count = (data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8);
            if((spriteFlags & 0x400) == 0)
            {
                frameCollRect = new byte[count << 2];
                System.arraycopy(data, offset, frameCollRect, 0, count << 2);
                offset += count << 2;
            } else
            {
                frameCollRectShort = new short[count << 2];
                int total = count << 2;
                for(int n = 0; n < total; n++)
                    frameCollRectShort[n] = (short)((data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8));

            }
        }
        int frames = (data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8);
        if(frames > 0)
        {
            frameModuleCount = new byte[frames];
            frameModuleStart = new short[frames];
            if((spriteFlags & 0x8000) != 0)
                frameCollOffset = new short[frames + 1];
            // Running total of rectangle counts: counts 2, 0, 3 give offsets 0, 2, 2 and a final
            // slot of 5.
            short collOffset = 0;
            for(int n = 0; n < frames; n++)
            {
                frameModuleCount[n] = data[offset++];
                frameModuleStart[n] = (short)((data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8));
                if((spriteFlags & 0x8000) != 0 && (spriteFlags & 0x8000) != 0)
                {
                    frameCollOffset[n] = collOffset;
                    collOffset += data[offset++];
                }
            }

            if((spriteFlags & 0x8000) != 0)
                frameCollOffset[frameCollOffset.length - 1] = collOffset;
            if((spriteFlags & 0x1000) == 0)
            {
                int total = frames << 2;
                if((spriteFlags & 0x400) == 0)
                {
                    frameRect = new byte[total];
                    for(int n = 0; n < total; n++)
                        frameRect[n] = data[offset++];

                } else
                {
                    frameRectShort = new short[total];
                    for(int n = 0; n < total; n++)
                        frameRectShort[n] = (short)((data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8));

                }
            }
        }
        return offset;
    }

    /**
     * Reads the palettes and pixel data in order: the palette format; the group count (when
     * spriteFlags 0x40000000 is set, else 1); for each group its palette count, its color count (0
     * meaning 256) and its palettes; the encoding format; and finally a size-prefixed pixel block
     * per module.
     */
    private int readModuleImages(int offset, byte data[], int mask)
    {
        if((spriteFlags & 0x1000000) != 0 && offset < data.length)
        {
            short format = (short)((data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8));
            byte groups;
            if((spriteFlags & 0x40000000) != 0)
            {
                groups = paletteGroupCount = data[offset++];
            } else
            {
                groups = 1;
            }
            groupPaletteCount = new int[groups];
            if(paletteSize == null)
                paletteSize = new int[groups];
            for(int group = 0; group < groups; group++)
            {
                int count = data[offset++] & 0xff;
                groupPaletteCount[group] = count;
                // paletteCount becomes the largest palette count of any group.
                if(paletteCount < count)
                    paletteCount = count;
                if(paletteCount > 25)
                    GLLib.assertTrue(false, "Sprite is using more palettes than MAX_SPRITE_PALETTES, please increase this value in GLLibConfig!");
                int colors = data[offset++] & 0xff;
                if(colors == 0)
                    colors = 256;
                paletteSize[group] = colors;
                ensurePaletteArray(groups);
                offset = readPaletteData(offset, data, format, colors, group);
            }

            encodeFormat = (short)((data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8));
            if(encodeFormat == -23198)
            {
                hasAlphaPixels = true;
                hasSemiTransparent = true;
            }
            // For the run-length formats, the index mask covers enough bits for the group's color
            // count. 64 colors loop 6 times, giving mask 63 and shift 6; 256 colors give mask 255
            // and shift 8.
            if(encodeFormat == 25840 || encodeFormat == -22976)
            {
                if(rleColorMask == null)
                {
                    rleColorMask = new int[groups];
                    rleCountShift = new int[groups];
                }
                for(int group = 0; group < groups; group++)
                {
                    int bits = paletteSize[group] - 1;
                    rleColorMask[group] = 1;
                    rleCountShift[group] = 0;
                    while(bits != 0) 
                    {
                        bits >>= 1;
                        rleColorMask[group] <<= 1;
                        rleCountShift[group]++;
                    }
                    rleColorMask[group]--;
                }

            }
            // Two passes over the size table. The first only sums the sizes into moduleDataOffsets
            // to size encodedPixels; the second copies each block to its offset.
            if(moduleCount > 0)
            {
                moduleDataOffsets = new int[moduleCount];
                int total = 0;
                int scan = offset;
                for(int module = 0; module < moduleCount; module++)
                {
                    int size;
                    // Sizes are 32-bit when spriteFlags 0x80 is set, else 16-bit.
                    if((spriteFlags & 0x80) != 0)
                    {
                        size = (data[scan++] & 0xff) + ((data[scan++] & 0xff) << 8) + ((data[scan++] & 0xff) << 16) + ((data[scan++] & 0xff) << 24);
                    } else
                    {
                        size = (data[scan++] & 0xff) + ((data[scan++] & 0xff) << 8);
                        if(size < 0)
                            GLLib.assertTrue(false, (new StringBuffer("LoadingModules: module ")).append(module).append(" size read as short is negative. You need to add BS_IMAGE_SIZE_INT to this sprites export flags").toString());
                    }
                    moduleDataOffsets[module] = total;
                    total += size;
                    scan += size;
                }

                encodedPixels = new byte[total];
                for(int module = 0; module < moduleCount; module++)
                {
                    int size;
                    if((spriteFlags & 0x80) != 0)
                    {
                        size = (data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8) + ((data[offset++] & 0xff) << 16) + ((data[offset++] & 0xff) << 24);
                    } else
                    {
                        size = (data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8);
                        if(size < 0)
                            GLLib.assertTrue(false, (new StringBuffer("LoadingModules: module ")).append(module).append(" size read as short is negative. You need to add BS_IMAGE_SIZE_INT to this sprites export flags").toString());
                    }
                    System.arraycopy(data, offset, encodedPixels, getModuleDataOffset(module), size);
                    offset += size;
                }

            }
        }
        return offset;
    }

    /**
     * Same buffer choice as getTempIntBuffer, so the result is a shared buffer different from src.
     */
    public static final int[] getTransformBuffer(int src[], int width, int height)
    {
        return getTempIntBuffer(src);
    }

    /**
     * With the 16-slot table made by loadSprite, counts up to the last non-null slot, so loaded
     * slots 0 and 3 give 4. Tables of any other length count every slot.
     */
    private int getModuleMappingCount()
    {
        int count = 0;
        if(moduleMappings != null)
            if(moduleMappings.length != 16)
            {
                count = moduleMappings.length;
            } else
            {
                for(count = 15; count >= 0 && moduleMappings[count] == null; count--);
                count++;
            }
        return count;
    }

    /**
     * Reads each animation frame: a frame byte, a duration byte, x and y (signed bytes, or 16-bit
     * with spriteFlags 0x40000), then a flags byte.
     */
    private int readAFrames(int offset, byte data[])
    {
        int count = (data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8);
        if(count > 0)
        {
            aframeFrame = new byte[count];
            aframeTime = new byte[count];
            if((spriteFlags & 0x40000) != 0)
            {
                aframeXShort = new short[count];
                aframeYShort = new short[count];
            } else
            {
                aframeX = new byte[count];
                aframeY = new byte[count];
            }
            aframeFlags = new byte[count];
            for(int n = 0; n < count; n++)
            {
                aframeFrame[n] = data[offset++];
                aframeTime[n] = data[offset++];
                if((spriteFlags & 0x40000) != 0)
                {
                    aframeXShort[n] = (short)((data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8));
                    aframeYShort[n] = (short)((data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8));
                } else
                {
                    aframeX[n] = data[offset++];
                    aframeY[n] = data[offset++];
                }
                aframeFlags[n] = data[offset++];
            }

        }
        return offset;
    }

    /**
     * Registers this sprite's cache entry for the module in the current palette, in the
     * round-robin slot group cacheGroup, but only while that entry is still empty. The slot it
     * takes is first cleared in the sprite that owned it, so a group holds at most its slot count
     * of entries across all sprites.
     */
    private final void storeCacheEntry(int module, Object image)
    {
        if(cacheGroup >= 0 && ((renderFlags & 1) != 0 ? moduleRgbCache[currentPalette[0]][module] == null : moduleImageCache[currentPalette[0]][module] == null))
        {
            // Slots are reused in order: a group of 3 takes slots 0, 1, 2, 0 and so on.
            int slot = cacheSlotNext[cacheGroup];
            int key = cacheSlotKeys[cacheGroup][slot];
            int oldPalette = key >> 24;
            int oldModule = key & 0xffffff;
            // An empty slot holds -1, which this test skips.
            if(key >= 0)
            {
                Sprite owner = cacheSlotOwners[cacheGroup][slot];
                if(owner != null)
                    if((renderFlags & 1) != 0)
                        owner.moduleRgbCache[oldPalette][oldModule] = null;
                    else
                        owner.moduleImageCache[oldPalette][oldModule] = null;
            }
            // key packs the palette in the top byte and the module in the low 24 bits
            int newKey = (module & 0xffffff) + (currentPalette[0] << 24);
            // Example: module 5 in palette 2 gives 33554437, which is decoded back into palette 2
            // and module 5 when the slot is evicted.
            cacheSlotKeys[cacheGroup][slot] = newKey;
            cacheSlotOwners[cacheGroup][slot] = this;
            cacheSlotNext[cacheGroup] = (cacheSlotNext[cacheGroup] + 1) % cacheSlotSize[cacheGroup];
            if((renderFlags & 1) != 0)
            {
                if(moduleRgbCache[currentPalette[0]][module] == null || moduleRgbCache[currentPalette[0]][module].length != 0)
                    moduleRgbCache[currentPalette[0]][module] = new int[0];
                System.arraycopy((int[])image, 0, moduleRgbCache[currentPalette[0]][module], 0, 0);
            } else
            {
                moduleImageCache[currentPalette[0]][module] = (Bitmap2)image;
            }
        }
    }

    /**
     * Draws a frame from its prebuilt pixels or image, placed at the frame's box after flip and
     * rotate. It returns true when the frame needs no module-by-module drawing; a box outside the
     * clip returns true without drawing. The int-cache mode tries pixels first and then an image,
     * the other mode the reverse. It returns false only when neither cache has the frame.
     */
    private boolean drawCachedFrame(javax.microedition.b.q g, int frame, int x, int y, int flags)
    {
        boolean drawn = false;
        int width = getFrameWidth(frame);
        int height = getFrameHeight(frame);
        int offsetX = getFrameX(frame);
        int offsetY = getFrameY(frame);
        int fy = offsetY;
        int fx = offsetX;
        // Same box transform as drawFModule: flips mirror the frame rectangle, and rotation maps
        // (x, y) to (-y - height, x).
        if((flags & 1) != 0)
            fx = -fx - width;
        if((flags & 2) != 0)
            fy = -fy - height;
        int dx;
        if((flags & 4) != 0)
        {
            dx = -fy - height;
            fy = fx;
        } else
        {
            dx = fx;
        }
        int drawX = x + dx;
        int drawY = y + fy;
        if(g != null && !isVisibleInView(g, drawX, drawY, width, height))
        {
            drawn = true;
        } else
        if((renderFlags & 1) != 0)
        {
            int rgb[] = getFrameCache(frame);
            if(rgb != null)
            {
                // When drawCachedOrImage returns false, effects did not draw the frame, so the
                // plain draw follows.
                if((GLLib.effectFlags & 0xcd7e0) == 0 || !drawCachedOrImage(g, frame, rgb, null, drawX, drawY, width, height, flags))
                    GLLib.drawRGBExt(g, rgb, 0, width, drawX, drawY, width, height, true, true, flags, rgbDrawParam, false);
                drawn = true;
            } else
            {
                Bitmap2 image = getFrameImage(frame, currentPalette[0]);
                if(image != null)
                {
                    if((GLLib.effectFlags & 0xcd7e0) != 0 && drawCachedOrImage(g, frame, null, image, drawX, drawY, width, height, flags))
                    {
                        drawn = true;
                    } else
                    if(flags == 0)
                    {
                        GLLib.drawImage(g, image, drawX, drawY, 20, false);
                        drawn = true;
                    } else
                    {
                        GLLib.drawRegion(g, image, 0, 0, width, height, STANDARD_TRANSFORM[flags & 7], drawX, drawY, 20, false);
                        drawn = true;
                    }
                }
            }
        } else
        {
            Bitmap2 image = getFrameImage(frame, currentPalette[0]);
            if(image != null)
            {
                if((GLLib.effectFlags & 0xcd7e0) == 0 || !drawCachedOrImage(g, frame, null, image, drawX, drawY, width, height, flags))
                    if(flags == 0)
                        GLLib.drawImage(g, image, drawX, drawY, 20, false);
                    else
                        GLLib.drawRegion(g, image, 0, 0, width, height, STANDARD_TRANSFORM[flags & 7], drawX, drawY, 20, false);
            } else
            {
                int rgb[] = getFrameCache(frame);
                if(rgb == null)
                    return drawn;
                if((GLLib.effectFlags & 0xcd7e0) == 0 || !drawCachedOrImage(g, frame, rgb, null, drawX, drawY, width, height, flags))
                    GLLib.drawRGB(g, rgb, 0, width, drawX, drawY, width, height, true, true, flags);
            }
            drawn = true;
        }
        return drawn;
    }

    /**
     * Reads each animation: an aframe count byte and a 16-bit index of its first aframe.
     */
    private int readAnims(int offset, byte data[])
    {
        int count = (data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8);
        if(count > 0)
        {
            animFrameCounts = new byte[count];
            animFrameStart = new short[count];
            for(int n = 0; n < count; n++)
            {
                animFrameCounts[n] = data[offset++];
                animFrameStart[n] = (short)((data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8));
            }

        }
        return offset;
    }

    /**
     * Index of a frame's fmodule in the flat arrays, kept to 16 bits. Example: a frame starting at
     * 40 gives 42 for fmodule 2.
     */
    private int getFModuleIndex(int frame, int fmodule)
    {
        return frameModuleStart[frame] + fmodule & 0xffff;
    }

    /**
     * Returns the x offset of the frame's first frame module. The text code uses it as the glyph's
     * advance width.
     */
    private int getFrameFModuleX(int frame, int fmodule)
    {
        short index = frameModuleStart[frame];
        return fmoduleX[index];
    }

    /**
     * Returns the y offset of frame module fmodule, counted from frame 0's first entry.
     * loadCharMap and computeLineSpacing read the text metrics from it.
     */
    private int getFrameFModuleY(int frame, int fmodule)
    {
        int index = frameModuleStart[0] + fmodule;
        return fmoduleY[index];
    }

    /**
     * Returns palettes[group][palette] after checking palette against the group's count and the
     * loaded array, or null when a check fails.
     */
    private Object getPaletteData(int group, int palette)
    {
        return palette >= 0 && palette < ((spriteFlags & 0x40000000) != 0 ? groupPaletteCount[group] : paletteCount) && palettes != null && palette < palettes[group].length ? palettes[group][palette] : null;
    }

    /**
     * Replaces the kind in the low 7 bits and keeps bit 7.
     */
    private void setModuleType(int type, int module)
    {
        moduleTypes[module] &= 0x80;
        moduleTypes[module] += type & 0x7f;
    }

    /**
     * Sizes a group to size slots, all empty (-1). The next-slot counter is not reset, so it must
     * already be below size, as initCaches and clearCache leave it at 0.
     */
    public static void initCacheGroup(int group, int size)
    {
        cacheSlotSize[group] = size;
        cacheSlotKeys[group] = new int[size];
        cacheSlotOwners[group] = new Sprite[size];
        for(int n = 0; n < cacheSlotKeys[group].length; n++)
            cacheSlotKeys[group][n] = -1;

    }

    /**
     * Palettes out of range are ignored silently. A palette in range must also be allocated, or
     * the assertion reports it.
     */
    private void setCurrentPalette(int group, int palette)
    {
        if(palette < groupPaletteCount[group] && palette >= 0)
        {
            currentPalette[group] = palette;
            if(!isPaletteAllocated(group, palette))
                GLLib.assertTrue(false, "SetCurrentPalette: palette data is not allocated!");
        }
    }

    /**
     * True when the palette is within the group's count and either no palettes were loaded at all
     * or its data exists.
     */
    private boolean isPaletteAllocated(int group, int palette)
    {
        boolean allocated = false;
        if(palette < 0)
            GLLib.assertTrue(false, (new StringBuffer("DeallocatePalette: invalid palette(")).append(palette).append(") passed").toString());
        if(palette >= 25)
            GLLib.assertTrue(false, (new StringBuffer("DeallocatePalette: palId(")).append(palette).append(") is bigger then MAX_SPRITE_PALETTES. Increase this value in GLLibConfig!").toString());
        if(palette < groupPaletteCount[group])
            if(palettes == null)
                allocated = true;
            else
            if(getPaletteData(group, palette) != null)
                allocated = true;
        return allocated;
    }

    /**
     * Checks the image cache for the current module mapping, then the pixel cache, then the index
     * cache, all for the given palette.
     */
    private boolean isFrameCached(int frame, int palette)
    {
        boolean cached = false;
        int mapping = currentModuleMapping + 1;
        if(frameImageCache != null && frameImageCache[palette] != null && mapping >= frameImageCache[palette].length)
            GLLib.assertTrue(false, (new StringBuffer("IsFrameCached: module map ")).append(mapping - 1).append(" was not loaded the first time that was cached a frame for this sprite").toString());
        return frameImageCache != null && frameImageCache[palette] != null && frameImageCache[palette][mapping][frame] != null || frameRgbCache != null && frameRgbCache[palette] != null && frameRgbCache[palette][frame] != null || frameIndexCache != null && frameIndexCache[palette] != null && frameIndexCache[palette][frame] != null ? true : cached;
    }

    private static void setPaletteChangeEnabled(boolean enabled)
    {
        paletteChangeDisabled = !enabled;
    }

    public final int getAnimFrameCount(int anim)
    {
        return animFrameCounts[anim] & 0xff;
    }

    /**
     * Offset of an animation frame, read from the short or byte array chosen by spriteFlags
     * 0x40000; signed in both cases.
     */
    public final int getAFrameX(int index)
    {
        return (spriteFlags & 0x40000) != 0 ? (int)aframeXShort[index] : (int)aframeX[index];
    }

    public final int getAFrameY(int index)
    {
        return (spriteFlags & 0x40000) != 0 ? (int)aframeYShort[index] : (int)aframeY[index];
    }

    /**
     * Width from the frame rectangle table. Byte widths are read unsigned (up to 255), while byte
     * x and y stay signed.
     */
    public final int getFrameWidth(int frame)
    {
        return (spriteFlags & 0x400) == 0 && (renderFlags & 4) == 0 ? frameRect[(frame << 2) + 2] & 0xff : frameRectShort[(frame << 2) + 2] & 0xffff;
    }

    public final int getFrameHeight(int frame)
    {
        return (spriteFlags & 0x400) == 0 && (renderFlags & 4) == 0 ? frameRect[(frame << 2) + 3] & 0xff : frameRectShort[(frame << 2) + 3] & 0xffff;
    }

    public final int getFrameX(int frame)
    {
        return (spriteFlags & 0x400) == 0 && (renderFlags & 4) == 0 ? (int)frameRect[frame << 2] : (int)frameRectShort[frame << 2];
    }

    public final int getFrameY(int frame)
    {
        return (spriteFlags & 0x400) == 0 && (renderFlags & 4) == 0 ? (int)frameRect[(frame << 2) + 1] : (int)frameRectShort[(frame << 2) + 1];
    }

    /**
     * Advance width of a character: textSpaceWidth for a space, otherwise the first fmodule x of
     * its glyph frame.
     */
    final int getCharWidth(char c)
    {
        return c == ' ' ? textSpaceWidth : getFrameFModuleX(getCharIndex(c), 0);
    }

    /**
     * Pre-decodes image modules first to last (last -1 meaning the final module) in the given
     * palette into the module cache, applying GLLib effects when they are active. Each module's
     * group palette is switched only for the decode and then restored. Modules whose group lacks
     * that palette are skipped.
     */
    public final void cacheModuleRange(int palette, int first, int last, int flags)
    {
        ensureCacheArrays(palette);
        if(moduleCount != 0)
        {
            if(last == -1)
                last = moduleCount - 1;
            if((spriteFlags & 0x1000008) != 0)
            {
                for(; first <= last; first++)
                {
                    int group = getModulePaletteGroup(first);
                    if(palette < ((spriteFlags & 0x40000000) != 0 ? groupPaletteCount[group] : paletteCount))
                    {
                        int oldPalette = currentPalette[group];
                        currentPalette[group] = palette;
                        if((moduleTypes != null ? moduleTypes[first] & 0x7f : 0) == 0)
                        {
                            int width = moduleWidth[first] & 0xffff;
                            int height = moduleHeight[first] & 0xffff;
                            if(width > 0 && height > 0)
                            {
                                int rgb[] = decodeModuleImage(first);
                                if(rgb != null)
                                {
                                    if((GLLib.effectFlags & 0xcd7e0) != 0)
                                    {
                                        rgb = GLLib.applyEffectsRGB(null, rgb, 0, 0, width, height, 0, hasAlphaPixels, hasSemiTransparent, false);
                                        width = GLLib.effectResultWidth;
                                        height = GLLib.effectResultHeight;
                                    }
                                    int size = width * height;
                                    if((renderFlags & 1) != 0)
                                    {
                                        // The array is reused when it already has the right size,
                                        // so repeated caching does not reallocate it.
                                        if(moduleRgbCache[palette][first] == null || moduleRgbCache[palette][first].length != size)
                                            moduleRgbCache[palette][first] = new int[size];
                                        System.arraycopy(rgb, 0, moduleRgbCache[palette][first], 0, size);
                                    } else
                                    {
                                        moduleImageCache[palette][first] = Bitmap2.createRGBImage(rgb, width, height, true);
                                    }
                                }
                            }
                        }
                        currentPalette[group] = oldPalette;
                    }
                }

            }
        }
    }

    /**
     * Renders frames first to last of one palette into the frame cache; last of -1, or past the
     * end, means the final frame. Int-cache mode stores pixel arrays; otherwise Bitmap2 images are
     * filed under the current module mapping. Later draws of these frames go through
     * drawCachedFrame instead of their frame modules.
     */
    public final void buildCacheFrames(int palette, int first, int last, boolean reserved, int flags)
    {
        if(first < 0)
            GLLib.assertTrue(false, (new StringBuffer("BuildCacheFrames: First frame index is ")).append(first).append(", it can't be negative!").toString());
        if(palette < 0)
            GLLib.assertTrue(false, (new StringBuffer("BuildCacheFrames: Palette index is ")).append(palette).append(", it can't be negative!").toString());
        if(palette >= paletteCount)
            GLLib.assertTrue(false, (new StringBuffer("BuildCacheFrames: Palette index is ")).append(palette).append(", its out of bounds! Current number of palettes is ").append(paletteCount).append(".").toString());
        int frames = getFrameCount();
        if(last == -1 || last >= frames)
            last = frames - 1;
        if((renderFlags & 1) != 0)
        {
            if(frameRgbCache == null)
                frameRgbCache = new int[paletteCount][][];
            if(frameRgbCache[palette] == null)
                frameRgbCache[palette] = new int[frames][];
            for(; first <= last; first++)
                frameRgbCache[palette][first] = getFrameImagePixels(first, palette, null, 2, 0);

        } else
        {
            if(frameImageCache == null)
                frameImageCache = new Bitmap2[paletteCount][][];
            int mapping = currentModuleMapping + 1;
            if(frameImageCache[palette] == null)
            {
                // The mapping dimension is sized on the first call for this palette, so a mapping
                // loaded after that call cannot be cached here.
                int mappings = getModuleMappingCount() + 1;
                frameImageCache[palette] = new Bitmap2[mappings][];
            }
            if(mapping >= frameImageCache[palette].length)
                GLLib.assertTrue(false, (new StringBuffer("BuildCacheFrames: module map ")).append(mapping - 1).append(" was not loaded the first time that was cached a frame for this sprite").toString());
            if(frameImageCache[palette][mapping] == null)
                frameImageCache[palette][mapping] = new Bitmap2[frames];
            for(; first <= last; first++)
            {
                Bitmap2 images[] = frameImageCache[palette][mapping];
                int width = getFrameWidth(first);
                int height = getFrameHeight(first);
                Bitmap2 image;
                // Frames with zero width or height get a null image.
                if(width != 0 && height != 0)
                {
                    int rgb[] = getFrameImagePixels(first, palette, null, 2, 0);
                    image = rgb == null ? null : Bitmap2.createRGBImage(rgb, width, height, true);
                } else
                {
                    image = null;
                }
                images[first] = image;
            }

        }
    }

    /**
     * Sets textWidth to the widest line and textHeight to textLineHeight plus (textLineGap +
     * textLineHeight) per newline, using the same escape rules as drawTextLayout. Example:
     * "ab\ncd" with height 12 and gap 3 gives textHeight 27. Italic adds one pixel per glyph,
     * starting from the current italic flag, but the toggles met here are not kept.
     */
    public final void measureText(String text, char chars[])
    {
        if(text != null || chars != null)
        {
            textWidth = 0;
            textHeight = textLineHeight;
            boolean fromString;
            if(text != null)
                fromString = true;
            else
                fromString = false;
            int pos;
            if(textStart >= 0)
                pos = textStart;
            else
                pos = 0;
            int end = fromString ? textEnd >= 0 ? textEnd : text.length() : textEnd >= 0 ? textEnd : chars.length;
            boolean italicState = italic;
            int lineWidth = 0;
            for(; pos < end; pos++)
            {
                char c;
                if(fromString)
                    c = text.charAt(pos);
                else
                    c = chars[pos];
                int frame;
                if(c == '\\')
                {
                    pos++;
                    char next;
                    if(fromString)
                        next = text.charAt(pos);
                    else
                        next = chars[pos];
                    if(next == '^')
                        italicState = !italicState;
                    if(next != '\\')
                        continue;
                    frame = getCharIndex(next);
                } else
                if(c > ' ')
                {
                    frame = getCharIndex(c);
                } else
                {
                    if(c == ' ')
                    {
                        lineWidth = textSpaceWidth + lineWidth;
                        continue;
                    }
                    if(c == '\n')
                    {
                        if(lineWidth > textWidth)
                            textWidth = lineWidth;
                        textHeight += textLineGap + textLineHeight;
                        lineWidth = 0;
                        continue;
                    }
                    // Code 1 and its palette character add no width.
                    if(c == '\001')
                    {
                        pos++;
                        continue;
                    }
                    if(c != '\002')
                        continue;
                    pos++;
                    frame = fromString ? (int)text.charAt(pos) : (int)chars[pos];
                }
                lineWidth = getFrameFModuleX(frame, 0) + lineWidth;
                if(italicState)
                    lineWidth++;
            }

            if(lineWidth > textWidth)
                textWidth = lineWidth;
        }
    }

    /**
     * Draws animation frame aframe of animation anim at x, y. The aframe's own offset and flags
     * are combined with the caller's flip and rotate, as drawFModule does but without size terms,
     * since the offset is a point. The frame index is shifted by lastFrameIndex.
     */
    public final void drawFrameAt(javax.microedition.b.q g, int anim, int aframe, int x, int y, int flags)
    {
        int index = animFrameStart[anim] + aframe;
        int frame = (aframeFrame[index] & 0xff) + lastFrameIndex;
        int offsetX = getAFrameX(index);
        int offsetY = getAFrameY(index);
        int frameFlags = aframeFlags[index] & 0xf;
        if((flags & 1) != 0)
        {
            frameFlags = FLIP_X_TRANSFORM[frameFlags & 7] | frameFlags & ~7;
            offsetX = -offsetX;
        }
        if((flags & 2) != 0)
        {
            frameFlags = FLIP_Y_TRANSFORM[frameFlags & 7] | frameFlags & ~7;
            offsetY = -offsetY;
        }
        int drawX;
        if((flags & 4) != 0)
        {
            frameFlags = ROTATE_TRANSFORM[frameFlags & 7] | frameFlags & ~7;
            drawX = -offsetY;
            offsetY = offsetX;
        } else
        {
            drawX = offsetX;
        }
        paintFrame(g, frame, drawX + x, y + offsetY, frameFlags);
    }

    /** Frames drawn through drawFrameAt are taken this many frames further on. */
    public final void setBaseFrame(int frame)
    {
        lastFrameIndex = frame;
    }

    /**
     * Draws a single string with anchoring and restores the palette afterwards.
     */
    public final void drawText(javax.microedition.b.q g, String text, int x, int y, int anchor)
    {
        drawTextLine(g, text, x, y, anchor, true);
    }

    /**
     * Draws text split by computeTextLines, one line per entry, anchored as a block. Each line is
     * drawn by setting textStart and textEnd to its range. Lines further above or below the clip
     * than the block height are skipped. At the end the text range and limit are reset to -1 and
     * the palette is restored.
     */
    public final void drawTextLines(javax.microedition.b.q g, String text, short lines[], int x, int y, int width, 
            int height, int anchor, int flags)
    {
        // lines[0] is the line count, and each line's height sits at lines[4 * line + 4]. The
        // block height is the sum of the heights plus one gap between each pair of lines.
        short count = lines[0];
        int totalHeight = lines[4];
        for(int line = 1; line < count; line++)
            totalHeight += lines[(line << 2) + 4] + textLineGap;

        if((anchor & 0x20) != 0)
            y -= totalHeight;
        else
        if((anchor & 2) != 0)
            y -= totalHeight >> 1;
        savedPalette = currentPalette[0];
        int clipY = GLLib.getClipY(g, true);
        int clipBottom = GLLib.getClipHeight(g, true) + clipY;
        int top = clipY - totalHeight;
        int bottom = clipBottom + totalHeight;
        for(int line = 0; line < count + 0; line++)
        {
            textEnd = (textStart = lines[(line << 2) + 1]) + lines[(line << 2) + 2];
            // A line that begins on the newline that ended the previous line skips that newline.
            if(textStart < text.length() && text.charAt(textStart) == '\n')
                textStart++;
            // The first line moves down by its height minus textLineHeight; each later line moves
            // down by the gap plus its own height.
            y += line == 0 ? lines[(line << 2) + 4] - textLineHeight : textLineGap + lines[(line << 2) + 4];
            if(y < top)
                continue;
            if(y > bottom)
                break;
            int lineX;
            // Horizontal anchoring uses each line's stored width: 8 right-aligns and 1 centers.
            if((anchor & 0x2b) != 0)
            {
                if((anchor & 8) != 0)
                    lineX = x - lines[(line << 2) + 3];
                else
                if((anchor & 1) != 0)
                    lineX = x - (lines[(line << 2) + 3] >> 1);
                else
                    lineX = x;
            } else
            {
                lineX = x;
            }
            drawTextLine(g, text, lineX, y, 0, false);
        }

        textStart = -1;
        textEnd = -1;
        textLimit = -1;
        currentPalette[0] = savedPalette;
    }

    /**
     * Bounds of an animation frame as drawn at x, y with flags. They are computed in bounds mode,
     * like computeFrameRect, and returned as min x, min y, max x, max y.
     */
    public final void getAFrameRect(int rect[], int anim, int aframe, int x, int y, int flags)
    {
        boundsMinX = Integer.MAX_VALUE;
        boundsMinY = Integer.MAX_VALUE;
        boundsMaxX = Integer.MIN_VALUE;
        boundsMaxY = Integer.MIN_VALUE;
        operation = 1;
        drawFrameAt(null, anim, aframe, x, y, flags);
        operation = 0;
        rect[0] = boundsMinX;
        rect[1] = boundsMinY;
        rect[2] = boundsMaxX;
        rect[3] = boundsMaxY;
    }

    /**
     * Builds the character hash table, then derives the text metrics from frame 0 and the space
     * glyph, so the sprite must be loaded first. map[0] is the bucket count. One (char, frame)
     * pair per bucket follows, then overflow records made of a bucket, a pair count and the pairs.
     */
    public final void loadCharMap(short map[])
    {
        charMapSize = map[0];
        charMap = new short[charMapSize][];
        int pos = 1;
        for(int bucket = 0; bucket < charMapSize; bucket++)
        {
            charMap[bucket] = new short[2];
            charMap[bucket][0] = map[pos++];
            charMap[bucket][1] = map[pos++];
        }

        while(pos < map.length) 
        {
            short bucket = map[pos++];
            short extra = map[pos++];
            // The bucket's first pair stays at the front and the overflow pairs follow it. A
            // second record for the same bucket replaces the extra pairs of the first.
            short entries[] = new short[(extra << 1) + 2];
            entries[0] = charMap[bucket][0];
            entries[1] = charMap[bucket][1];
            for(int n = 0; n < extra; n++)
            {
                entries[(n << 1) + 2] = map[pos++];
                entries[(n << 1) + 3] = map[pos++];
            }

            charMap[bucket] = entries;
        }
        // Metrics come from the y offsets of frame 0's first three frame modules. With y values
        // -10, 2 and 5, the base offset is 10, the line height 12 and, through computeLineSpacing,
        // the gap 3.
        textBaseOffset = -getFrameFModuleY(0, 0);
        textLineHeight = getFrameFModuleY(0, 1) + textBaseOffset;
        computeLineSpacing();
        textSpaceWidth = getFrameFModuleX(getCharIndex(32), 0);
    }

    /**
     * Renders a frame into a new offscreen image the size of its rectangle (rotated when flag 4 is
     * set), shifted so its box starts at 0, 0. It returns the pixels in buffer, or in a new array
     * when buffer is null or too short. Empty frames return buffer unchanged, which may be null.
     */
    public final int[] getFrameImagePixels(int frame, int palette, int buffer[], int mode, int flags)
    {
        int width = getFrameWidth(frame);
        int height = getFrameHeight(frame);
        int offsetX = getFrameX(frame);
        int offsetY = getFrameY(frame);
        if((flags & 1) != 0)
            offsetX = -offsetX - width;
        if((flags & 2) != 0)
            offsetY = -offsetY - height;
        int fx;
        if((flags & 4) != 0)
        {
            fx = -offsetY - height;
            offsetY = offsetX;
        } else
        {
            fx = offsetX;
        }
        int drawX = -fx;
        int drawY = -offsetY;
        int size = width * height;
        if(width != 0 && height != 0)
        {
            if(buffer == null || buffer.length < size)
                buffer = new int[size];
            // The requested palette is placed in currentPalette[0] for the draw and restored
            // afterwards.
            int oldPalette = currentPalette[0];
            currentPalette[0] = palette;
            int imageWidth;
            int imageHeight;
            if((flags & 4) != 0)
            {
                imageHeight = width;
                imageWidth = height;
            } else
            {
                imageHeight = height;
                imageWidth = width;
            }
            Bitmap2 image = Bitmap2.createImage(imageWidth, imageHeight);
            javax.microedition.b.q g = image.getGraphics();
            g.gh(-65281);
            g.s(0, 0, imageWidth, imageHeight);
            // For a rotated frame, the static screen size is set to the image's size during the
            // draw and reset from the canvas afterwards.
            if((flags & 4) != 0)
            {
                screenWidth = imageHeight;
                screenHeight = imageWidth;
            }
            paintFrame(g, frame, drawX, drawY, flags);
            if((flags & 4) != 0)
            {
                int canvasWidth = GLLib.canvas.getWidth();
                int canvasHeight = GLLib.canvas.getHeight();
                screenWidth = canvasWidth;
                screenHeight = canvasHeight;
            }
            GLLib.getRGB(image, buffer, 0, imageWidth, 0, 0, imageWidth, imageHeight);
            javax.microedition.b.q screenGraphics = GLLib.graphics;
            // Pixels whose low 24 bits equal the value q.gj returns for 16711935 are set to
            // 16711935. hasTransparentPixels records whether any were found.
            int keyColor = javax.microedition.b.q.gj(16711935);
            boolean found = false;
            while(size > 0) 
            {
                size--;
                if((buffer[size] & 0xffffff) == keyColor)
                {
                    buffer[size] = 16711935;
                    found = true;
                }
            }
            hasTransparentPixels = found;
            currentPalette[0] = oldPalette;
        }
        return buffer;
    }

    // each line takes four entries: start index, length, width, height; entry 0 holds the line count
    public final short[] computeTextLines(String text, int maxWidth, boolean breakAnywhere)
    {
        // Splits text into lines no wider than maxWidth. A line breaks after its last space, or
        // before the overflowing character when breakAnywhere is set or the line has no space yet.
        // A newline always ends a line. The result is the shared textLineInfo array, which the
        // next call overwrites.
        if(textLineInfo == null)
            textLineInfo = new short[1000];
        int length = text.length();
        short lineWidth = 0;
        short lineStart = 0;
        short out = 1;
        int lineHeight = textLineHeight;
        short lastSpace = 0;
        boolean lineItalic = italic;
        boolean hasSpace = false;
        short wordWidth = 0;
        boolean curItalic = italic;
        int pos = 0;
        while(pos < length) 
        {
            char c = text.charAt(pos);
            int charWidth = getFrameFModuleX(getCharIndex(c), 0);
            int maxHeight = textLineHeight;
            if(lineHeight >= maxHeight)
                maxHeight = lineHeight;
            // A space extends the line. If that overflows and word breaking is on, the line ends
            // at this space, its width leaves the space out, and the next line starts after it.
            if(c == ' ')
            {
                lineWidth = (short)((short)textSpaceWidth + lineWidth);
                lastSpace = (short)pos;
                wordWidth = 0;
                if(lineWidth > maxWidth && !breakAnywhere)
                {
                    short width = (short)(lineWidth - (short)textSpaceWidth);
                    textLineInfo[out++] = lineStart;
                    textLineInfo[out++] = (short)(lastSpace - lineStart);
                    textLineInfo[out++] = width;
                    textLineInfo[out++] = (short)maxHeight;
                    lineWidth = 0;
                    lineStart = (short)((short)((lastSpace - lineStart) + 1) + lineStart);
                    maxHeight = textLineHeight;
                    hasSpace = false;
                    lineItalic = curItalic;
                } else
                {
                    hasSpace = true;
                    lineItalic = curItalic;
                }
            } else
            if(c == '\\')
            {
                // A backslash skips its next character; only '^' changes the italic state that
                // later widths use.
                pos++;
                if(text.charAt(pos) == '^')
                    if(!curItalic)
                        curItalic = true;
                    else
                        curItalic = false;
            } else
            if(c == '\n')
            {
                // A newline closes the line at its position, and the next line starts just after
                // it.
                textLineInfo[out++] = lineStart;
                textLineInfo[out++] = (short)(pos - lineStart);
                textLineInfo[out++] = lineWidth;
                textLineInfo[out++] = (short)maxHeight;
                lineStart = (short)(pos + 1);
                lineWidth = 0;
                maxHeight = textLineHeight;
                hasSpace = false;
            } else
            {
measure:
                {
                    // Code 1 skips its palette character and adds nothing. Code 2 measures the
                    // glyph frame whose index is the next character. Other control characters add
                    // nothing.
                    if(c < ' ')
                    {
                        if(c == '\001')
                            pos++;
                        if(c != '\002')
                            break measure;
                        charWidth = getFrameFModuleX(text.charAt(pos + 1), 0);
                    }
                    if(c == ' ')
                        charWidth = textSpaceWidth;
                    if(curItalic)
                        charWidth++;
                    wordWidth = (short)((short)charWidth + wordWidth);
                    lineWidth = (short)((short)charWidth + lineWidth);
                    // On overflow, with word breaking on and a space earlier on the line, scanning
                    // returns to that space. The line ends before the space, its width drops the
                    // space and the partial word, and the word is measured again on the next line
                    // with the italic state it had at the space.
                    if(lineWidth > maxWidth)
                    {
                        boolean breakHere;
                        if(!breakAnywhere && hasSpace)
                            breakHere = false;
                        else
                            breakHere = true;
                        int extra = 0;
                        short width;
                        if(breakHere)
                        {
                            // Otherwise the line ends before this character. pos steps back so
                            // that the loop increment lands on the character again as the first of
                            // the next line, and the width leaves it out.
                            width = (short)(lineWidth - (short)charWidth);
                            lastSpace = 0;
                            pos--;
                            extra = 1;
                            wordWidth = 0;
                        } else
                        {
                            width = (short)(lineWidth - (short)textSpaceWidth);
                            pos = lastSpace;
                        }
                        textLineInfo[out++] = lineStart;
                        textLineInfo[out++] = (short)(extra + (pos - lineStart));
                        textLineInfo[out++] = (short)(width - wordWidth);
                        textLineInfo[out++] = (short)maxHeight;
                        if(breakHere)
                            wordWidth = 0;
                        else
                            curItalic = lineItalic;
                        lineWidth = 0;
                        lineStart = (short)(pos + 1);
                        maxHeight = textLineHeight;
                        hasSpace = false;
                        lineItalic = curItalic;
                    } else
                    if(c == '\002')
                        pos++;
                }
            }
            pos++;
            lineHeight = maxHeight;
        }
        // The last line always ends at the end of the text, even when it is empty.
        textLineInfo[out++] = lineStart;
        textLineInfo[out++] = (short)(text.length() - lineStart);
        textLineInfo[out++] = lineWidth;
        textLineInfo[out] = (short)lineHeight;
        // The last write left out on the final height slot, so out + 1 = 1 + 4 * lines. Example:
        // two lines give out = 8 and a count of 9 / 4 = 2.
        textLineInfo[0] = (short)((short)(out + 1) / 4);
        return textLineInfo;
    }

    /**
     * Selects the round-robin group that storeCacheEntry uses and creates empty module caches for
     * every palette, in the form chosen by renderFlags bit 1. The group must already have been
     * created by initCacheGroup.
     */
    public final void setCacheGroup(int group)
    {
        int pal = 0;
        cacheGroup = group;
        if((renderFlags & 1) != 0)
        {
            if(moduleRgbCache == null)
            {
                moduleRgbCache = new int[paletteCount][][];
                for(; pal < paletteCount; pal++)
                    moduleRgbCache[pal] = new int[moduleCount][];

            }
        } else
        if(moduleImageCache == null)
        {
            moduleImageCache = new Bitmap2[paletteCount][];
            for(; pal < paletteCount; pal++)
                moduleImageCache[pal] = new Bitmap2[moduleCount];

        }
    }

    /**
     * Sets the same palette in every group; a group with fewer palettes keeps its current one.
     */
    public final void setPaletteIndex(int palette)
    {
        byte groups = paletteGroupCount;
        for(int group = 0; group < groups; group++)
            setCurrentPalette(group, palette);

    }

    /**
     * Cached pixels of a frame in currentPalette[0], or null.
     */
    public final int[] getFrameCache(int frame)
    {
        int palette = currentPalette[0];
        return frameRgbCache != null && frameRgbCache[palette] != null ? frameRgbCache[palette][frame] : null;
    }

    public final void paintFrame(javax.microedition.b.q g, int frame, int x, int y, int flags)
    {
        drawFrameModules(g, frame, x, y, flags);
    }

    public final void paintModuleSized(javax.microedition.b.q g, int module, int x, int y, int flags, int width, int height)
    {
        tempRect[0] = width;
        tempRect[1] = height;
        paintModule(g, module, x, y, flags, tempRect);
    }

    /**
     * Draws a frame from its cache when drawing normally and a cache entry exists. Otherwise it
     * draws each frame module in order, recursing into nested frames. In bounds mode the cache is
     * never used, so bounds always come from the modules.
     */
    public final void drawFrameModules(javax.microedition.b.q g, int frame, int x, int y, int flags)
    {
        int fmodule = 0;
        frameDepth++;
        int count;
        if(operation == 0 && isFrameCached(frame, currentPalette[0]) && drawCachedFrame(g, frame, x, y, flags))
            count = -1;
        else
            count = getFModuleCount(frame);
        if(count > 0)
        {
            for(; fmodule < count; fmodule++)
                drawFModule(g, frame, fmodule, x, y, flags);

        }
        frameDepth--;
    }

    public final int getAnimCount()
    {
        return animFrameCounts == null ? 0 : animFrameCounts.length;
    }

    public final int getFrameCount()
    {
        return frameModuleCount == null ? 0 : frameModuleCount.length;
    }

    /**
     * The gap between text lines is the difference between the y offsets of frame 0's third and
     * second frame modules.
     */
    public final void computeLineSpacing()
    {
        textLineGap = getFrameFModuleY(0, 2) - getFrameFModuleY(0, 1);
    }

    public final int getCurrentPalette()
    {
        return currentPalette[0];
    }

    /**
     * Parses the whole resource starting at offset. First comes a 16-bit version that must be
     * 1503, then 32 flag bits. Then come modules, frame modules, frames, animation frames and
     * animations, each reader returning the offset where the next section starts, and finally
     * palettes and pixels. Exceptions thrown while reading are caught and reported through
     * GLLib.assertTrue.
     */
    public final void loadSprite(byte data[], int offset)
    {
        try
        {
            if(data == null)
            {
                GLLib.assertTrue(false, "Cant load sprite, file[] is null");
            } else
            {
                short version = (short)((data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8));
                if(version != 1503)
                    GLLib.assertTrue(false, (new StringBuffer("ASprite.Load.Invalid BSprite version !  GLLib supports only (0x")).append(Integer.toHexString(1503)).append(")    this sprite version (0x").append(Integer.toHexString(version)).append(")").toString());
                spriteFlags = (data[offset++] & 0xff) + ((data[offset++] & 0xff) << 8) + ((data[offset++] & 0xff) << 16) + ((data[offset++] & 0xff) << 24);
                int flags = spriteFlags;
                if((flags & 2) != 0)
                    GLLib.assertTrue(false, "Sprite Flag Error: Using BS_MODULES_XY but sprite_useModuleXY is FALSE!");
                if((flags & 0x40) != 0)
                    GLLib.assertTrue(false, "Sprite Flag Error: Using BS_MODULES_USAGE but sprite_useModuleUsageFromSprite is FALSE!");
                if((flags & 0x2000) != 0)
                    GLLib.assertTrue(false, "Sprite Flag Error: Using BS_FRAME_COLL_RC but sprite_useFrameCollRC is FALSE!");
                if((0x100000 & flags) != 0)
                    GLLib.assertTrue(false, "Sprite Flag Error: sprite has BS_FM_INDEX_SHORT flag set but this is not enabled, please set sprite_forceShortIndexForFModules or sprite_allowShortIndexForFModules to TRUE");
                if((flags & 0x800) != 0)
                    GLLib.assertTrue(false, "Sprite Flag Error: sprite has BS_NFM_SHORT flag set but this is not enabled, please set sprite_forceShortNumOfFModules or sprite_allowShortNumOfFModules to TRUE");
                if((0x200000 & flags) != 0)
                    GLLib.assertTrue(false, "Sprite Flag Error: sprite has BS_AF_INDEX_SHORT flag set but this is not enabled, please set sprite_forceShortIndexForAFrames or sprite_allowShortIndexForAFrames to TRUE");
                if((0x80000 & flags) != 0)
                    GLLib.assertTrue(false, "Sprite Flag Error: sprite has BS_NAF_SHORT flag set but this is not enabled, please set sprite_forceShortNumOfAFrames or sprite_allowShortNumOfAFrames to TRUE");
                if((flags & 0x400000) != 0)
                    GLLib.assertTrue(false, "Sprite Flag Error: Using Extra Flags but sprite_useBSpriteExtraFlags is FALSE!");
                int pos = readAnims(readAFrames(readFrames(readFModules(readModules(offset, data), data), data), data), data);
                if(moduleCount > 0)
                {
                    if((spriteFlags & 0x1000000) != 0)
                        readModuleImages(pos, data, 16777215);
                    // currentPalette is created once, with one entry per palette group, so a
                    // second load keeps the old array.
                    if(currentPalette == null)
                        if(groupPaletteCount == null)
                            currentPalette = new int[1];
                        else
                            currentPalette = new int[groupPaletteCount.length];
                    currentModuleMapping = -1;
                    // 16 empty mapping slots; currentModuleMapping -1 means no remapping.
                    moduleMappings = new short[16][];
                    // With spriteFlags 0x1000 the frame rectangles are computed from the modules,
                    // which requires the module and frame module tables read above. The byte form
                    // stores each value cast to a byte.
                    if((spriteFlags & 0x1000) != 0)
                    {
                        int frames = getFrameCount();
                        if(frames > 0)
                            if((spriteFlags & 0x400) == 0 && (renderFlags & 4) == 0)
                            {
                                frameRect = new byte[frames << 2];
                                int rectPos = 0;
                                for(int frame = 0; frame < frames; frame++)
                                {
                                    getFrameRect(tempRect, frame, 0, 0, 0);
                                    frameRect[rectPos++] = (byte)tempRect[0];
                                    frameRect[rectPos++] = (byte)tempRect[1];
                                    frameRect[rectPos++] = (byte)(tempRect[2] - tempRect[0]);
                                    frameRect[rectPos++] = (byte)(tempRect[3] - tempRect[1]);
                                }

                            } else
                            {
                                frameRectShort = new short[frames << 2];
                                int rectPos = 0;
                                for(int frame = 0; frame < frames; frame++)
                                {
                                    getFrameRect(tempRect, frame, 0, 0, 0);
                                    frameRectShort[rectPos++] = (short)tempRect[0];
                                    frameRectShort[rectPos++] = (short)tempRect[1];
                                    frameRectShort[rectPos++] = (short)(tempRect[2] - tempRect[0]);
                                    frameRectShort[rectPos++] = (short)(tempRect[3] - tempRect[1]);
                                }

                            }
                    } else
                    if((renderFlags & 4) != 0)
                    {
                        // Forced short rectangles need rectangles computed at load time, so
                        // without spriteFlags 0x1000 the request in renderFlags 4 is logged and
                        // cleared.
                        GLLib.debugLog("SetForceShortFrameRC: You need to enable sprite_alwaysBsSkipFrameRc or export the sprite with BS_SKIP_FRAME_RC sprite flag to use this functionality!");
                        renderFlags &= ~4;
                    }
                }
            }
        }
        catch(Exception exception)
        {
            GLLib.assertTrue(false, (new StringBuffer("Asprite.Load. error while loading sprite : ")).append(exception).toString());
        }
    }

    /**
     * Duration byte of an animation frame, read unsigned.
     */
    public final int getAFrameTime(int anim, int aframe)
    {
        return aframeTime[animFrameStart[anim] + aframe] & 0xff;
    }

    /**
     * Creates mapping slot mapping as the identity on first use, then applies the pairs in data.
     * Each pair is a 16-bit little-endian source module followed by a target module. Example:
     * bytes 5, 0, 9, 0 make module 5 draw as module 9. Calling it again edits the same table.
     */
    public final void setModuleMapping(int mapping, byte data[])
    {
        int pos = 0;
        if(moduleMappings[mapping] == null)
        {
            moduleMappings[mapping] = new short[moduleCount];
            for(int module = 0; module < moduleCount; module++)
                moduleMappings[mapping][module & 0xffff] = (short)module;

        }
        if(data != null)
        {
            while(pos < data.length) 
            {
                int from = (data[pos++] & 0xff) + ((data[pos++] & 0xff) << 8);
                int to = (data[pos++] & 0xff) + ((data[pos++] & 0xff) << 8);
                moduleMappings[mapping][from & 0xffff] = (short)to;
            }
        }
    }

    /**
     * Frame index of an animation frame, without the lastFrameIndex shift that drawFrameAt adds.
     */
    public final int getAnimFrame(int anim, int aframe)
    {
        int index = animFrameStart[anim] + aframe;
        return aframeFrame[index] & 0xff;
    }

    /**
     * Cached image of the frame under the current module mapping, or null when that palette has no
     * image cache.
     */
    public final Bitmap2 getFrameImage(int frame, int palette)
    {
        Bitmap2 image;
        if(frameImageCache != null && frameImageCache[palette] != null)
        {
            int mapping = currentModuleMapping + 1;
            if(mapping >= frameImageCache[palette].length)
                GLLib.assertTrue(false, (new StringBuffer("GetFrameImage: module map ")).append(mapping - 1).append(" was not loaded the first time that was cached a frame for this sprite").toString());
            image = frameImageCache[palette][mapping][frame];
        } else
        {
            image = null;
        }
        return image;
    }

    /**
     * Drops the raw data, palettes and encoded pixels. After this, decodeModuleImage returns null,
     * so only modules and frames already cached still draw as images. Vector modules keep drawing,
     * since their colors are kept.
     */
    public final void releaseCaches(boolean flag)
    {
        rawData = null;
        palettes = null;
        rleColorMask = null;
        rleCountShift = null;
        encodedPixels = null;
        moduleDataOffsets = null;
    }

    /**
     * Switches module and frame caching to int pixel arrays. It must be called before the caches
     * are allocated, because the cache form is chosen when they are created.
     */
    public final void enablePaletteIntCache(boolean flag)
    {
        renderFlags |= 1;
    }
}
