package com.solsatra.android.GAND.GloftMOTP.S800x480;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The main game class.
 */
public class Engine extends GLLib
{
	private static Context context;
	private static MediaPlayer player;
	private static boolean heldForAds;

	public Engine(Context context)
	{
		super(context);
		Engine.context = context.getApplicationContext();
	}

	public static void log(String message)
	{
		logTagged(message, "Engine");
	}

	public static void logTagged(String message, String tag)
	{
		Log.d(tag, message);
	}

	private static URL parseUrl(String url)
	{
		try
		{
			return new URL(url);
		}
		catch (MalformedURLException e)
		{
			throw new IllegalArgumentException(url, e);
		}
	}

	static String getScheme(String url)
	{
		return parseUrl(url).getProtocol();
	}

	static String getHost(String url)
	{
		return parseUrl(url).getHost();
	}

	/** The port written in the url, or null. */
	static String getPort(String url)
	{
		int port = parseUrl(url).getPort();
		return port < 0 ? null : String.valueOf(port);
	}

	/** The path with its query. */
	static String getPath(String url)
	{
		return parseUrl(url).getFile();
	}

	/** A file of the app's private storage, or null when it cannot be read. */
	static byte[] readFile(String name)
	{
		File file = new File(context.getFilesDir(), name);
		byte[] data = new byte[(int) file.length()];
		try (FileInputStream in = new FileInputStream(file))
		{
			int read = 0;
			while (read < data.length)
			{
				read += in.read(data, read, data.length - read);
			}
			return data;
		}
		catch (IOException e)
		{
			return null;
		}
	}

	static void writeFile(String name, byte[] data) throws javax.microedition.d.b
	{
		try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name)))
		{
			out.write(data);
		}
		catch (IOException e)
		{
			throw new javax.microedition.d.b(name);
		}
	}

	static byte[] base64Decode(String text) throws IOException
	{
		try
		{
			return Base64.getDecoder().decode(text);
		}
		catch (IllegalArgumentException e)
		{
			throw new IOException(e);
		}
	}

	static String base64Encode(byte[] data)
	{
		return data == null ? null : Base64.getEncoder().encodeToString(data);
	}

	/** AES over the given key; padded to whole blocks when padded is set. */
	static byte[] encrypt(byte[] data, byte[] key, boolean padded)
	{
		return crypt(Cipher.ENCRYPT_MODE, data, key, padded);
	}

	/** The inverse of encrypt, or null when the data does not decrypt under the key. */
	static byte[] decrypt(byte[] data, byte[] key, boolean padded)
	{
		return crypt(Cipher.DECRYPT_MODE, data, key, padded);
	}

	private static byte[] crypt(int mode, byte[] data, byte[] key, boolean padded)
	{
		try
		{
			Cipher cipher = Cipher.getInstance(padded ? "AES/ECB/PKCS5Padding" : "AES/ECB/NoPadding");
			cipher.init(mode, new SecretKeySpec(key, "AES"));
			return cipher.doFinal(data);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/** Hook that PhysicsWorld calls after it advances a body's centre. */
	static void onIntegrate()
	{
	}

	/** The ads started playing their own audio: the game's sound pauses. */
	public static void onScreenShown()
	{
		if (player != null && player.isPlaying())
		{
			player.pause();
			heldForAds = true;
		}
	}

	/** The ads' audio ended: the game's sound goes on where it paused. */
	public static void onComplete()
	{
		if (heldForAds && player != null)
		{
			player.start();
		}
		heldForAds = false;
	}
}
