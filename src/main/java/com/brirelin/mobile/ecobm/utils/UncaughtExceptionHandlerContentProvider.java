/*
 * A ContentProvider used only for its startup hook. Android creates providers when the app process
 * starts, before Application.onCreate, so onCreate installs a crash handler early. Every data
 * method is a no-op.
 */
package com.brirelin.mobile.ecobm.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class UncaughtExceptionHandlerContentProvider extends ContentProvider
{
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return 0;
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		return null;
	}

	@Override
	public boolean onCreate() 
	{
		// The current default handler and the context are handed to MyCustomCrashHandler, which
		// becomes the default handler for all threads.
		Thread.setDefaultUncaughtExceptionHandler(new MyCustomCrashHandler(Thread.getDefaultUncaughtExceptionHandler(), getContext()));
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,String[] selectionArgs, String sortOrder) 
	{
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) 
	{
		return 0;
	}

}
