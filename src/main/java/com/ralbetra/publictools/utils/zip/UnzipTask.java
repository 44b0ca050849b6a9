/*
 * Extracts a zip off the main thread into a folder named outputName under AppConfig.tempDir,
 * reading from either a file or a stream. It can substitute placeholders in the extracted HTML
 * files. It then copies the folder to the same name under AppConfig.targetDir and deletes the
 * whole temp directory. The fromFile flag, not the constructor used, picks the source, so it must
 * match the argument that was supplied. onComplete runs on the main thread after the background
 * work, whether extraction succeeded or failed.
 */
package com.ralbetra.publictools.utils.zip;

import android.content.Context;
import android.os.AsyncTask;

import com.ralbetra.publictools.config.AppConfig;
import com.ralbetra.publictools.utils.Logger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class UnzipTask extends AsyncTask<Void, Void, Void> {
    private Context context;
    private String outputName;
    private File zipFile;
    private InputStream inputStream;
    private boolean fromFile = false;
    /**
     * When true, html and htm files have their placeholders replaced before the copy.
     */
    private boolean editHtml = false;
    public interface UnzipCallback {
        void onComplete();
    }

    private UnzipCallback callback;

    public UnzipTask(Context context, File zip, String name, boolean fromFile, boolean editHtml, UnzipCallback callback) {
        this.fromFile = fromFile;
        this.editHtml = editHtml;
        this.context = context;
        this.zipFile = zip;
        this.outputName = name;
        this.callback = callback;
    }

    /**
     * ZipUtils.unzipStream closes this stream when it finishes reading.
     */
    public UnzipTask(Context context, InputStream inputStream, String name, boolean fromFile, boolean editHtml, UnzipCallback callback) {
        this.fromFile = fromFile;
        this.editHtml = editHtml;
        this.context = context;
        this.inputStream = inputStream;
        this.outputName = name;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            if (fromFile) {
                // unzipFile also deletes the zip file once it has succeeded.
                ZipUtils.unzipFile(zipFile, new File(AppConfig.tempDir + outputName));
            } else {
                ZipUtils.unzipStream(inputStream, new File(AppConfig.tempDir + outputName));
            }
        } catch (RuntimeException e) {
            // A failed extraction is not copied over the target; only its partial output is removed.
            Logger.getInstance().logException(e);
            // This removes the whole tempDir with anything else inside it. The method then returns
            // normally, so onComplete still runs.
            deleteFolder(AppConfig.tempDir);
            return null;
        }
        if (editHtml) {
            // Editing happens in tempDir before the copy, so the edited files are the ones copied
            // to targetDir.
            editHtmlFiles();
        }
        // copyDirectory catches its own errors, so the temp folder is still deleted even if the
        // copy stops early.
        copyDirectory(AppConfig.tempDir + outputName, AppConfig.targetDir + outputName);
        deleteFolder(AppConfig.tempDir);
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        callback.onComplete();
    }

    /**
     * Rewrites each file in two passes through a sibling named with an extra "l", so page.html
     * goes through page.htmll. The first pass writes substituted lines to the sibling and deletes
     * the original. The second pass copies the lines back under the original name and deletes the
     * sibling. Lines are rejoined with CRLF, so every rewritten file ends with CRLF whatever its
     * original line endings.
     */
    private void editHtmlFiles() {
        List<String> list = new ArrayList<>();
        FileFinder fileFind = new FileFinder();
        fileFind.find(AppConfig.tempDir + outputName, "html", true, list);
        fileFind.find(AppConfig.tempDir + outputName, "htm", true, list);
        System.out.println("DecompressionZipUtils:editHtmlFile   " + list.size());
        for (int i = 0; i < list.size(); i++) {
            try {
                System.out.println("DecompressionZipUtils:editHtmlFile   " + list.get(i));
                // The reader and writer use the platform default charset.
                try (InputStreamReader isr = new InputStreamReader(new FileInputStream(list.get(i)));
                     OutputStreamWriter osr = new OutputStreamWriter(new FileOutputStream(list.get(i) + "l"))) {
                BufferedReader br = new BufferedReader(isr);
                BufferedWriter bf = new BufferedWriter(osr);
                String tempString = null;
                while ((tempString = br.readLine()) != null) {
                    // With staticPath "/s", a line src="${static_path}/a.js" becomes
                    // src="/s/a.js". ${env} is replaced the same way.
                    bf.write(tempString.replace("${static_path}", AppConfig.staticPath).replace("${env}", AppConfig.env));
                    bf.write("\r\n");
                }
                bf.flush();
                }
                try {
                    File f = new File(list.get(i));
                    if (f.exists()) {
                        f.delete();
                    }
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }
            }catch (Exception e){
                e.printStackTrace();
                // A failure in the first pass skips the second pass for this file and moves on to
                // the next one.
                continue;
            }
            // This pass runs only if the first one completed. It uses the sibling file it wrote.
            try {
                try (InputStreamReader isrl = new InputStreamReader(new FileInputStream(list.get(i) + "l"));
                     OutputStreamWriter osrl = new OutputStreamWriter(new FileOutputStream(list.get(i)))) {
                BufferedReader brl = new BufferedReader(isrl);
                BufferedWriter bfl = new BufferedWriter(osrl);

                String tempString = null;
                while ((tempString = brl.readLine()) != null) {
                    bfl.write(tempString);
                    bfl.write("\r\n");

                }
                //刷新此流
                bfl.flush();
                }
                try {
                    File f = new File(list.get(i) + "l");
                    if (f.exists()) {
                        f.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies format into format1 recursively, creating format1 first and overwriting files that
     * already exist. Any exception at one level is printed and stops the rest of that level. This
     * includes a null listing when the source is not a directory.
     */
    private void copyDirectory(String format, String format1) {
        try {
            File toFile = new File(format1);
            toFile.mkdirs();
            File file = new File(format);
            String[] files = file.list();
            File temp = null;
            for (String s : files) {
                // Accepts a source path given with or without a trailing separator.
                if (format.endsWith(File.separator)) {
                    temp = new File(format + s);
                } else {
                    temp = new File(format + File.separator + s);
                }
                if (temp.isFile()) {
                    try (FileInputStream input = new FileInputStream(temp);
                         FileOutputStream output = new FileOutputStream(format1 + "/" + (temp.getName()))) {
                    byte[] b = new byte[1024 * 5];
                    int len;
                    while ((len = input.read(b)) != -1) {
                        output.write(b, 0, len);
                    }
                    output.flush();
                    }
                }

                if (temp.isDirectory()) {
                    copyDirectory(format + "/" + s, format1 + "/" + s);
                }

            }
        } catch (Exception e) {
            System.out.println("复制整个文件夹内容操作出错");
            e.printStackTrace();
        }

    }

    private static void deleteFolder(String folderPath) {
        File folder = new File(folderPath);
        deleteRecursive(folder);
    }


    /**
     * Deletes files and subfolders depth first, then the folder itself. A path that is a plain
     * file is left alone, and failed deletes are ignored.
     */
    private static void deleteRecursive(File folder) {
        if (null == folder || !folder.exists()) {
            return;
        }
        if (folder.isDirectory()) {
            File[] fileArray = folder.listFiles();

            if (null != fileArray && fileArray.length > 0) {
                for (File file : fileArray) {
                    if (file.isFile()) {
                        file.delete();
                    } else if (file.isDirectory()) {
                        deleteRecursive(file);
                    }
                }
            }
            folder.delete();
        }
    }

}
