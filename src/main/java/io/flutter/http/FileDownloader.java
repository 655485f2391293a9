/*
 * Downloads a file from a URL and writes it to storage, reporting progress, success and failure to
 * a listener. downloadFile subscribes a streaming Retrofit call on the io scheduler, where the
 * body is copied to disk. Every report is posted as a Message to a Handler, so the listener runs
 * on the looper of the thread that built the downloader. Message codes are 1 for progress with a
 * size map, 200 for success with the saved path and 500 for failure with a text. The path fields
 * and listener set by the chained setters are read only when the body arrives.
 */
package io.flutter.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baronzhang.retrofit2.converter.FastJsonConverterFactory;

import io.flutter.Config;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class FileDownloader {

    private static final String TAG = "FileDownloader";

    //设置默认超时时长
    private static final int DEFAULT_TIMEOUT = 30; //30秒

    private static Retrofit retrofit;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (downloadListener == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    Map<String, Long> sizeMap = (Map<String, Long>) msg.obj;
                    Long downloadSize = sizeMap.get("downloadSize");
                    Long fileSize = sizeMap.get("fileSize");
                    downloadListener.onProgress(downloadSize, fileSize);
                    break;
                case 200:
                    downloadListener.onSuccess((String) msg.obj);
                    break;
                case 500:
                    downloadListener.onFail((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Lazily builds one shared Retrofit with 30-second connect, write and read timeouts; an
     * absolute URL passed to downloadFile replaces the base URL, which only resolves relative
     * ones.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    //设置超时
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .build();

            //创建Retrofit
            retrofit = new Retrofit.Builder()
                    .baseUrl(Config.baseUrl + "api/v1/")
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        return retrofit;
    }


    private DownloadListener downloadListener;
    private Context context;
    private String saveFolder;
    private String saveSuffix;
    private String intactSavePath;
    private String resultPath;

    public FileDownloader(Context context) {
        this.context = context;
    }

    public FileDownloader downloadFile(String url) {
        getRetrofit().create(ApiFile.class)
                .downloadFile(url)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d(TAG, "开始下载，url：" + url);
                        // The listener is called directly here and then again through the handler,
                        // so it sees a 0/0 progress report twice.
                        if (downloadListener != null) {
                            downloadListener.onProgress(0L, 0L);
                        }
                        //生成map集合
                        Map<String, Long> sizeMap = new HashMap<>();
                        sizeMap.put("downloadSize", 0L);
                        sizeMap.put("fileSize", 0L);
                        //发送进度Message
                        Message message = new Message();
                        message.what = 1;
                        message.obj = sizeMap;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (responseBody == null) {
                            //发送失败Message
                            Message message = new Message();
                            message.what = 500;
                            message.obj = "下载失败";
                            handler.sendMessage(message);
                            return;
                        }
                        // The body is written synchronously on this io thread before the success
                        // or failure message is sent.
                        boolean result = writeResponseBodyToDisk(responseBody);
                        if (!result) {
                            //发送失败Message
                            Message message = new Message();
                            message.what = 500;
                            message.obj = "IO错误";
                            handler.sendMessage(message);
                        } else {
                            //发送成功Message
                            Message message = new Message();
                            message.what = 200;
                            // resultPath was set by writeResponseBodyToDisk just before it
                            // returned true.
                            message.obj = resultPath;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        //发送失败Message
                        Message message = new Message();
                        message.what = 500;
                        message.obj = "下载失败";
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return this;
    }


    /**
     * Returns true only when every byte is written and both streams close. The target is
     * intactSavePath when non-empty, otherwise the folder plus the current time in milliseconds
     * plus the suffix.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        InputStream is = null;
        OutputStream os = null;
        File file = null;
        try {
            if (!TextUtils.isEmpty(intactSavePath)) {
                file = new File(intactSavePath);
            } else {
                // Defaults are stored back into the fields, so they also apply to later downloads
                // by this instance; with a folder of /d, no suffix and a time of 1234 ms, the file
                // is /d/1234.znw.
                if (TextUtils.isEmpty(saveFolder)) {
                    saveFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                }
                if (TextUtils.isEmpty(saveSuffix)) {
                    saveSuffix = ".znw";//文件后缀
                }
                file = new File(saveFolder + File.separator + new Date().getTime() + saveSuffix);
            }

            byte[] buffer = new byte[4096];
            //文件总大小
            long fileSize = body.contentLength();
            //下载大小
            long downloadSize = 0;
            is = body.byteStream();
            os = new FileOutputStream(file);
            int len;
            // One progress message per read of up to 4096 bytes, so a 10000-byte body yields at
            // least three.
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
                downloadSize += len;
                Log.d(TAG, "下载进度（byte）：" + downloadSize + "/" + fileSize);
                Map<String, Long> sizeMap = new HashMap<>();
                sizeMap.put("downloadSize", downloadSize);
                sizeMap.put("fileSize", fileSize);
                //发送进度Message
                Message message = new Message();
                message.what = 1;
                message.obj = sizeMap;
                handler.sendMessage(message);
            }
            os.flush();
            resultPath = file.getAbsolutePath();
            Log.d(TAG, "下载成功，path: " + file.getAbsolutePath());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file is removed and not announced to the media scanner.
            if (file != null) {
                file.delete();
                // Clearing file keeps the finally block from sending a scan broadcast for the
                // deleted path.
                file = null;
            }
            return false;
        } finally {
            // This block runs after either return; if closing throws, its return false replaces a
            // true result from the try.
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
                // The saved file is announced to the media scanner through a broadcast on the
                // context given to the constructor.
                if (file != null) {
                    Uri localUri = Uri.fromFile(file);
                    Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                    context.sendBroadcast(localIntent);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // 关闭流失败时视为下载失败
                return false;
            }
        }
    }

    public void destroy() {
        // Only clears queued messages, so the listener gets no callbacks from them; the
        // subscription itself is not disposed here.
        handler.removeCallbacksAndMessages(null);
    }

    public FileDownloader setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        return this;
    }

    public FileDownloader setSaveFolder(String saveFolder) {
        this.saveFolder = saveFolder;
        return this;
    }

    public FileDownloader setSaveSuffix(String saveSuffix) {
        this.saveSuffix = saveSuffix;
        return this;
    }

    public FileDownloader setIntactSavePath(String intactSavePath) {
        this.intactSavePath = intactSavePath;
        return this;
    }

    /**
     * Callbacks run on the handler's looper thread, except the first progress report made directly
     * from onSubscribe.
     */
    public interface DownloadListener {
        void onSuccess(String path);

        void onProgress(long downloadSize, long fileSize);

        void onFail(String error);
    }
}
