/*
 * Compresses local images, posts each one as a multipart/form-data request on a shared cached
 * thread pool, and reports the server's reply through UploadCallback. upload checks the file and
 * writes a compressed copy under AppConfig.IMAGE_DIR, falling back to the original if no copy
 * appears. It then queues doUpload, which builds the request by hand, reads a 200 reply as text,
 * and passes it on only if Gson can map it to UploadResponse. uploadAll starts one upload per path
 * and gathers the callbacks under a lock, so that once every file has answered it can choose
 * between onAllSuccess and onAllFailure.
 */
package com.ralbetra.publictools.utils.upload;

import com.ralbetra.publictools.config.AppConfig;
import com.ralbetra.publictools.utils.BitmapCompressor;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 专注于图片上传的一个类
 */
public class ImageUploadManager {

    /**
     * Created lazily in getInstance; every caller shares this one instance and so one thread pool.
     */
    private static ImageUploadManager instance;

    /**
     * Cached pool: it creates threads as uploads are queued and reuses idle ones, so concurrent
     * uploads are not capped.
     */
    private ExecutorService executor;

    private static final String authHeaderName = "x-auth-token";

    private String parseErrorMessage = "服务器返回数据格式错误！";

    private static final int timeoutMillis = 15 * 1000;

    private static final String charset = "utf-8";

    private ImageUploadManager() {
        if (executor == null) {
            // 这个线程池可以通过多个线程来一起完成任务,而且线程的总数可以根据需求自动调节
            executor = Executors.newCachedThreadPool();
        }
    }

    /**
     * synchronized so two threads calling at once cannot each build an instance and its own pool.
     */
    public static synchronized ImageUploadManager getInstance() {
        if (instance == null) {
            instance = new ImageUploadManager();
        }
        return instance;
    }

    /**
     * 批量上传
     * @param uploadUrl 上传链接
     */
    public void uploadAll(final ArrayList<String> filePathList, final String fileName, final String token, final String uploadUrl, final BatchUploadCallback callback) {
        // successFiles gets the server's raw reply text and failedFiles gets error messages, not
        // paths; callbacks records both, so its size is the number of files answered so far.
        final ArrayList<String> successFiles = new ArrayList<>();
        final ArrayList<String> failedFiles = new ArrayList<>();
        final ArrayList<String> callbacks = new ArrayList<>();
        // An empty list starts no upload, so neither onAllSuccess nor onAllFailure is ever called.
        for (int i = 0; i < filePathList.size(); i++) {
            upload(filePathList.get(i), fileName, token,uploadUrl, new UploadCallback() {
                @Override
                public void getUrlSuccess(String url) {
                    // Results arrive on pool threads, and on this thread when a file is missing or
                    // compression throws, so the lists are touched only under this lock and just
                    // one callback sees the final count.
                    synchronized (callbacks) {
                        successFiles.add(url);
                        callbacks.add(url);
                        callback.onItemSuccess(callbacks.size(), url);
                        // Example with three paths where the second fails: counts reach 1, 2, 3,
                        // and at 3 failedFiles holds one message, so onAllFailure fires whichever
                        // callback arrives last.
                        if (callbacks.size() == filePathList.size()) {
                            if (failedFiles.isEmpty()) {
                                callback.onAllSuccess(successFiles);
                            } else {
                                callback.onAllFailure(failedFiles);
                            }
                        }
                    }
                }

                @Override
                public void getUrlFailed(String errorMessage) {
                    synchronized (callbacks) {
                        failedFiles.add(errorMessage);
                        callbacks.add(errorMessage);
                        callback.onItemFailure(callbacks.size(), errorMessage);
                        // This file failed, so a finished batch is a failure.
                        if(callbacks.size() == filePathList.size()){
                            callback.onAllFailure(failedFiles);
                        }
                    }
                }
            });
        }
    }

    /**
     * @param filePath 文件位置
     * @param fileName 上传图片名
     * @param uploadUrl 上传的地址url
     * @param callback  实现成功和失败回调方法
     */
    public void upload(String filePath, final String fileName, final String token, final  String uploadUrl,final UploadCallback callback) {
        // A missing file or a compression IOException calls getUrlFailed on the caller's thread;
        // all other outcomes are reported from a pool thread.
        final File sourceFile = new File(filePath);
        if (sourceFile.exists()) {
            try {
                // The copy is named after the current millisecond, so each call writes a new file
                // into the image directory.
                String compressedPath = AppConfig.IMAGE_DIR + System.currentTimeMillis() + ".jpg";
                File destdir = new File(AppConfig.IMAGE_DIR);
                if (!destdir.exists()) {
                    destdir.mkdirs();
                }
                BitmapCompressor compress = new BitmapCompressor();
                compress.compressFileToSize(filePath, compressedPath, 400, false);
                final File file = new File(compressedPath);

                File chosenFile = null;
                // If compression wrote nothing, the original file is sent unchanged.
                if (!file.exists()) {//如果file对象不存在
                    chosenFile = sourceFile;
                } else {//如果file对象存在
                    chosenFile = file;
                }
                // A final copy is needed because the anonymous Runnable can capture only
                // effectively final locals.
                final File uploadFile = chosenFile;

                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        doUpload(uploadFile, fileName,uploadUrl, token, callback);
                    }
                });
            } catch (IOException e) {
                callback.getUrlFailed(filePath + e.getMessage());
                e.printStackTrace();
            }
        } else {
            callback.getUrlFailed(filePath + "该文件不存在");
        }
    }

    /**
     *
     * @param file 上传的文件
     * @param fileName 上传图片名
     * @param uplodaUrl 上传的url
     */
    private void doUpload(File file, final String fileName, String uplodaUrl, String token, UploadCallback callback) {
        // A random UUID makes it unlikely that the boundary text appears inside the image bytes
        // and splits the part early.
        final String BOUNDARY = UUID.randomUUID().toString();  //边界标识，随机生成
        String PREFIX = "--", LINE_END = "\r\n";
        String CONTENT_TYPE = "multipart/form-data";   //内容类型

        HttpURLConnection conn = null;
        try {
            URL url = new URL(uplodaUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(timeoutMillis);
            conn.setConnectTimeout(timeoutMillis);
            conn.setDoInput(true);  //允许输入流
            conn.setDoOutput(true); //允许输出流
            conn.setUseCaches(false);  //不允许使用缓存
            conn.setRequestMethod("POST");  //请求方式
            conn.setRequestProperty("Charset", charset);  //设置编码
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty(authHeaderName, token);
            // The boundary declared here must match the one written around the part below, or the
            // server cannot find the file.
            conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);

            // upload always passes either the compressed copy or the source file, so this branch
            // is the normal path.
            if (file != null) {
                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                StringBuffer sb = new StringBuffer();
                sb.append(PREFIX);
                sb.append(BOUNDARY);
                sb.append(LINE_END);
                /**
                 * 这里重点注意：
                 * name里面的值为服务器端需要key   只有这个key 才可以得到对应的文件
                 * filename是文件的名字，包含后缀名的   比如:abc.png
                 */
                sb.append("Content-Disposition: form-data; name=\"" + fileName + "\"; filename=\"" + file.getName() + "\"" + LINE_END);
                sb.append("Content-Type: application/octet-stream; charset=" + charset + LINE_END);
                sb.append(LINE_END);
                // getBytes without an argument uses the platform default charset, whatever the
                // Charset header says.
                dos.write(sb.toString().getBytes());
                InputStream is = new FileInputStream(file);
                try {
                    // Copies in 1 KB chunks; only len bytes of each read are written, so a short
                    // last chunk adds no stale bytes.
                    byte[] bytes = new byte[1024];
                    int len = 0;
                    //文件读到有字节时，不等于-1
                    while ((len = is.read(bytes)) != -1) {
                        //边读边写
                        dos.write(bytes, 0, len);
                    }
                } finally {
                    is.close();
                }
                dos.write(LINE_END.getBytes());
                //末尾的标识：必须是在字符串的前后加“--”就代表这是结尾了，要不然服务器识别不出来的
                byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
                dos.write(end_data);
                // The body must be complete and closed before getResponseCode, which sends the
                // request and waits for the status.
                dos.flush();
                dos.close();

                // Any status other than 200, other 2xx codes included, is reported as a failure.
                if (conn.getResponseCode() == 200) {
                    //拿到返回的数据   解析
                    //inputstream转String
                    InputStream inputStream = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                    StringBuffer buffer = new StringBuffer();
                    //读到有东西时，buffer添加数据
                    int c;
                    while ((c = reader.read()) != -1) {
                        buffer.append((char) c);
                    }
                    reader.close();
                    String result = buffer.toString();
                    //传入的result是一串json字符串
                    System.out.println("图片上传成功回调结果=    " + result);
                    try {
                        Gson gson = new Gson();
                        if (result != null) {
                            // This only tests that the reply maps to UploadResponse; fields such
                            // as ok or code are not checked, and malformed JSON throws into the
                            // catch below.
                            UploadResponse uploadResponse = gson.fromJson(result, UploadResponse.class);
                            System.out.println(result);
                            if (uploadResponse != null) {
                                //图片上传成功回调url
                                callback.getUrlSuccess(result);
                            } else {
                                callback.getUrlFailed(file.getAbsolutePath() + parseErrorMessage);
                            }
                        } else {
                            callback.getUrlFailed(file.getAbsolutePath() + parseErrorMessage);
                        }
                    } catch (Exception e) {
                        callback.getUrlFailed(file.getAbsolutePath() + e.getMessage());
                    }
                } else {
                    callback.getUrlFailed(file.getAbsolutePath() + "文件上传失败");
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // Messages start with the path of the file actually sent, which may be the compressed
            // copy rather than the caller's path.
            callback.getUrlFailed(file.getAbsolutePath() + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            callback.getUrlFailed(file.getAbsolutePath() + e.getMessage());
        } finally {
            // Reached on every path, so the connection is released after failures too.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
