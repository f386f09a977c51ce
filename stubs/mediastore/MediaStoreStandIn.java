// Stand-in for the device's media store ("media" authority): the files of one folder plus the rows inserted.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MediaStoreStandIn extends ContentProvider {
    public File folder;
    private final List<String> inserted = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * This stub ignores projection, selection, arguments and sort order and returns only the DATA
     * column, unlike Android's media store, which applies them.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        File[] files = folder.listFiles(File::isFile);
        Arrays.sort(files, Comparator.comparing(File::getName));
        for (File file : files) cursor.addRow(new Object[]{file.getPath()});
        for (String path : inserted) cursor.addRow(new Object[]{path});
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        inserted.add(values.getAsString(MediaStore.Images.Media.DATA));
        return ContentUris.withAppendedId(uri, inserted.size());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
