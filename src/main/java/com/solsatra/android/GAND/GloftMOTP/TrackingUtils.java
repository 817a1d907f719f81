/*
 * Static helpers for the tracking code: big- and little-endian integer packing, UTF-8 decoding, a
 * UUID format check, JSON array copying, line extraction, debug logging and two kinds of storage.
 * Internal files written by writeInternalFile start with a 4-byte big-endian length that
 * readInternalFile checks against the file size, so the two must be used as a pair. The
 * RecordStore helpers turn every failure into null or a silent no-op, leaving callers to test for
 * null. Logging reaches AppHelper.logDebug only when debugEnabled is true, and logAtLevel also
 * filters by logLevel.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.json.JSONArray;
import org.json.JSONException;

public final class TrackingUtils
{
    /**
     * Accepts only the 36-character 8-4-4-4-12 form: hyphens at indices 8, 13, 18 and 23, and hex
     * digits of either case elsewhere. The loop stops at the first bad character; a null argument
     * throws.
     */
    public static boolean isUuid( String r )
    {
        boolean res = false;
        final int UUID_LENGTH = 36;

        if( r.length() == UUID_LENGTH )
        {
            res = true;
            for( int i = 0; i < r.length(); ++i )
            {
                char c = r.charAt( i );
                if( i == 8 || i == 13 || i == 18 || i == 23 )
                    res = res && c == '-';
                else
                    res = res && ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f'));

                if( !res )
                    break;
            }
        }

        return res;
    }

    /**
     * Big-endian: bytes 00 00 01 02 give 258. Masking with 0xFF stops a byte such as 0xFF from
     * sign-extending to -1 before the shift. offset + 3 must lie inside the array.
     */
    public static int readIntAt( byte[] data, int offset )
    {
        int value = (data[offset] & 0xFF) << 24 |
                    (data[offset + 1] & 0xFF) << 16 |
                    (data[offset + 2] & 0xFF) << 8 |
                    (data[offset + 3] & 0xFF);
        return value;
    }

        /**
         * Little-endian per int: output byte i holds the byte at bit (i mod 4) * 8 of ints[i / 4],
         * so {0x01020304} becomes 04 03 02 01. The output is four times the input length.
         */
        public static byte[] intsToBytes(int[] ints, boolean highToLow,                                   byte[] _c)
        {
              int ln = ints.length << 2;
              byte[] retVal = new byte[ln];
              for (int i = 0; i < ln; i++)
                    retVal[i] = (byte)(ints[i >>> 2] >>> ((i & 3) << 3));

              return retVal;
        }

        /**
         * Inverse of intsToBytes: each byte is OR-ed into its int from the low byte up. A length
         * that is not a multiple of 4 rounds up, so 5 bytes give 2 ints with the fifth byte in the
         * low bits of the second.
         */
        public static int[] bytesToInts(byte[] bytes, boolean done,                                 int[] work)
        {
              int[] retVal = new int[(bytes.length & 3) == 0?
                                     bytes.length >>> 2 : (bytes.length >>> 2) + 1];
              for (int i = 0, n = bytes.length; i < n; i++)
                    retVal[i >>> 2] |= (bytes[i] & 0xff) << ((i & 3) << 3);

              return retVal;
        }

    /**
     * Each byte is cast to long before shifting; an int shift by 56 would use only the low five
     * bits of the count and land the byte at bit 24.
     */
    public static long readLongAt( byte[] data, int offset )
    {
        long value =  (long)(data[offset] & 0xFF) << 56 |
                ((long)(data[offset + 1] & 0xFF) << 48) |
                ((long)(data[offset + 2] & 0xFF) << 40) |
                ((long)(data[offset + 3] & 0xFF) << 32) |
                ((long)(data[offset + 4] & 0xFF) << 24) |
                ((long)(data[offset + 5] & 0xFF) << 16) |
                ((long)(data[offset + 6] & 0xFF) << 8) |
                (long)(data[offset + 7] & 0xFF);
        return value;
    }

    /**
     * Inverse of readIntAt: 258 is written as 00 00 01 02 starting at offset.
     */
    public static void writeIntAt( int value, byte[] output, int offset )
    {
        output[offset]     = (byte)((value >> 24) & 0xFF);
        output[offset + 1] = (byte)((value >> 16) & 0xFF);
        output[offset + 2] = (byte)((value >> 8) & 0xFF);
        output[offset + 3] = (byte)(value & 0xFF);
    }

    /**
     * Same big-endian order as readLongAt, eight bytes from offset.
     */
    public static void writeLongAt( long value, byte[] output, int offset )
    {
        output[offset]     = (byte)((value >> 56) & 0xFF);
        output[offset + 1] = (byte)((value >> 48) & 0xFF);
        output[offset + 2] = (byte)((value >> 40) & 0xFF);
        output[offset + 3] = (byte)((value >> 32) & 0xFF);
        output[offset + 4] = (byte)((value >> 24) & 0xFF);
        output[offset + 5] = (byte)((value >> 16) & 0xFF);
        output[offset + 6] = (byte)((value >> 8) & 0xFF);
        output[offset + 7] = (byte)(value & 0xFF);
    }

    /**
     * Takes seconds, not milliseconds, and formats in GMT regardless of the device zone. A new
     * SimpleDateFormat is made per call, so no formatter is shared between threads.
     */
    public static String formatTimestamp( long timestamp )
    {
        Date date = new Date( timestamp * 1000L );
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss z" );
        sdf.setTimeZone( TimeZone.getTimeZone( "GMT" ) );
        return sdf.format( date );
    }

    public static String decodeUtf8( byte[] buffer, int offset, int length )
    {
        return new String( buffer, offset, length, Charset.forName("UTF-8") );
    }

    /**
     * Decodes from offset to the end of the buffer, e.g. offset 4 skips a length header.
     */
    public static String decodeUtf8From( byte[] buffer, int offset )
    {
        return decodeUtf8( buffer, offset, buffer.length - offset );
    }

    // checks for ISO control characters (below ASCII SPACE, DEL and the C1 range)
    public static boolean hasControlChars( String x )
    {
        if( x == null || x.isEmpty() )
            return false;

        for( int i = 0; i < x.length(); ++i )
        {
            if( Character.isISOControl( x.charAt( i ) ) )
                return true;
        }

        return false;
    }

    /**
     * Copies every item except ignoredIndex; an index outside the array yields a full copy.
     * Returns null for a null source or if reading an item fails.
     */
    public static JSONArray withoutJsonItem( JSONArray src, int ignoredIndex )
    {
        if( src == null )
            return null;

        JSONArray result = new JSONArray();

        for( int i = 0, len = src.length(); i < len; ++i )
            if( i != ignoredIndex )
                try {
                    result.put( src.get( i ) );
                }
                catch( JSONException e )
                {
                    e.printStackTrace();
                    return null;
                }

        return result;
    }

    public static void logStackTrace()
    {
        try {
            // The first element is this method itself. Entries are logged at LOG_INFO, so they
            // appear only when logLevel is at least 2.
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            for( int i = 0; i < stackTrace.length; ++i )
                logAtLevel( "" + stackTrace[ i ], LOG_INFO );
        } catch( Exception e ) { }
    }

    // returns line number x of a newline-separated text, or null if there is no such line; the delimiter is not used
    public static String getLineAt( String data, int x, char delimiter )
    {
        // Trace for "ab\ncd\nef": x = 0 gives "ab"; x = 1 moves start to 2 and end to 5, then
        // skips the newline and returns "cd"; x = 3 drives start to -1 and returns null.
        int start = 0, end = data.indexOf( '\n', 1 );
        int remaining = x;
        while( remaining > 0 && start != -1 )
        {
            start = end;
            end = data.indexOf( '\n', start + 1 );
            remaining--;
        }

        if( start != -1 )
        {
            if( end == -1 )
                end = data.length();

            if( x > 0 )
                start++;

            if( start == end )
                return "";

            if( start > end )
                return null;

            try {
                char[] resultBuffer = new char[ end - start ];
                data.getChars( start, end, resultBuffer, 0 );
                return new String( resultBuffer );
            }
            catch( IndexOutOfBoundsException e )
            {
            }
        }

        return null;
    }

    /**
     * Highest level logAtLevel prints; the default of 1 lets LOG_WARNING through and filters out
     * LOG_INFO.
     */
    public static int logLevel = 1;
    /**
     * Master switch for every logging method here and for writeExternalLog.
     */
    public static boolean debugEnabled = false;
    public static final int LOG_WARNING = 1;
    public static final int LOG_INFO = 2;

    public static void logInfo( String msg )
    {
        logAtLevel( msg, LOG_INFO );
    }

    public static void logAtLevel( String msg, int levelToCheck )
    {
        if( debugEnabled && levelToCheck <= logLevel )
        {
            try
            {
                com.solsatra.android.wrapper.AppHelper.logDebug( msg );
            }
            catch( Exception e )
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike logAtLevel, ignores logLevel and needs only debugEnabled.
     */
    public static void logMessage( String msg )
    {
        if( !debugEnabled )
            return;

        try
        {
            com.solsatra.android.wrapper.AppHelper.logDebug( msg );
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }

    public static void printError(Exception e)
    {
        e.printStackTrace();
    }

    // External storage (raw file system)
    public static boolean writeExternalLog(String filename, String data){

        // Appends the data plus a newline to a file under GlotDebug/gv3 on external storage, only
        // when that directory already exists; the writer is closed even if appending fails.
        try {
            if (debugEnabled) {
                File root = new File(Environment.getExternalStorageDirectory(), "GlotDebug/gv3");
                if (!root.exists()){
                    return false;
                }

                File keyFile = new File(root, filename);
                FileWriter writer = new FileWriter(keyFile, true);

                try {
                    writer.append(data + "\n");
                    writer.flush();
                } finally {
                    writer.close();
                }
                return true;
            }
        }
        catch(IOException e)
        {
            printError(e);
        }
        return true;
    }

    // Internal storage (raw file system)
    public static boolean internalFileExists(String filename)
    {
        return com.solsatra.android.wrapper.AppHelper.getContext().getFileStreamPath(filename).exists();
    }

    public static boolean deleteInternalFile(String filename)
    {
        return com.solsatra.android.wrapper.AppHelper.getContext().deleteFile( filename );
    }

    /**
     * Replaces the file (mode 0 is MODE_PRIVATE) with a 4-byte big-endian length followed by the
     * data: 10 bytes of data give a 14-byte file starting 00 00 00 0A. sync forces the bytes to
     * disk before close. Any failure, including one on close, returns false.
     */
    public static boolean writeInternalFile(String filename, byte[] data)
    {
        FileOutputStream inFile = null;
        try
        {
            inFile = com.solsatra.android.wrapper.AppHelper.getContext().openFileOutput(filename, 0);

            byte[] newDataLen = new byte[4];
            TrackingUtils.writeIntAt(data.length, newDataLen, 0);
            inFile.write(newDataLen, 0, newDataLen.length);
            inFile.write(data, 0, data.length);
            inFile.getFD().sync();
        }

        catch(Exception e)
        {
            printError(e);
            return false;
        }
        finally
        {
            if(inFile != null)
            {
                try
                {
                    inFile.close();
                }
                catch (IOException e)
                {
                    printError(e);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns the payload only when the file length equals 4 plus the header value, e.g. a header
     * of 10 and a 14-byte file. A missing file or a size mismatch gives null.
     */
    public static byte[] readInternalFile(String filename)
    {
        byte[] data = null;
        try
        {
            // Open file from internal storage
            FileInputStream outFile = com.solsatra.android.wrapper.AppHelper.getContext().openFileInput(filename);
            if(outFile == null)
            {
                return data;
            }
            BufferedInputStream is = new BufferedInputStream(outFile);
            byte[] sizePart = new byte[4];
            for(int i = 0; i < 4; i++)
                sizePart[i] = (byte)is.read();

            int numToRead = TrackingUtils.readIntAt(sizePart, 0);
            // the data is only read when the size header matches the file length
            if( com.solsatra.android.wrapper.AppHelper.getContext().getFileStreamPath( filename ).length() == 4 + numToRead )
            {
                data = new byte[numToRead];
                is.read(data, 0, numToRead);
            }

            is.close();
            outFile.close();
        }
        catch(FileNotFoundException e)
        {
            return data;
        }
        catch( Exception e)
        {
            printError(e);
        }
        return data;
    }

    // opens the record store, creating it when create is true, or returns null
    public static RecordStore openRecord( String id, boolean create )
    {
        try {
            // With create false, a missing store raises RecordStoreNotFoundException, which like
            // any other failure becomes null.
            return RecordStore.openRecordStore( id, create );
        }
        catch( RecordStoreNotFoundException e )
        {
        }
        catch( Exception m )
        {
        }

        return null;
    }

    /**
     * Deletes a record store by name; failures such as a missing store are ignored, so callers can
     * call it unconditionally.
     */
    public static void removeFile( String filename )
    {
        try
        {
            RecordStore.deleteRecordStore( filename );
        }
        catch( Exception m )
        {
        }
    }
};
