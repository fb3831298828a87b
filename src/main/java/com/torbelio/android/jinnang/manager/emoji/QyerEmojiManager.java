/*
 * Keeps the emoji list in memory. The list is parsed from a bundled asset JSON when the instance
 * is built and replaced by the server list once loadEmojiFromNet succeeds. When the server
 * checksum differs from the one kept in shared preferences, every emoji image is downloaded into
 * an emoji folder through a lazily built launcher. The checksum is stored only after all downloads
 * succeed. getEmojiPath maps a character to its file in that folder, while getEmojiBitmap decodes
 * images from the bundled assets. The list, the pending requests and the launcher are static, and
 * release() cancels pending requests and drops the instance.
 */
package com.torbelio.android.jinnang.manager.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.rentalor.prefs.ExSharedPrefs;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.Progress;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.DefaultRetryPolicy;
import com.ixletro.http.volley.DownloadRequest;
import com.ixletro.http.volley.Request;
import com.ixletro.http.volley.RequestLauncher;
import com.ixletro.http.volley.toolbox.BasicNetwork;
import com.ixletro.http.volley.toolbox.DiskBasedCache;
import com.ixletro.http.volley.toolbox.HurlStack;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.bean.emoji.Emoji;
import com.torbelio.android.jinnang.bean.emoji.EmojiList;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.qyrouterlibrary.utils.IOUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Action1;

/**
 * Emoji管理类
 */
public class QyerEmojiManager {
    /**
     * The pending list request, cleared when it finishes either way so release() has nothing left
     * to cancel.
     */
    private static QyerRequest mEmojiRequest;
    private static QyerEmojiManager mEmojiManager;
    /**
     * Static, and release() does not clear it, so the last loaded list survives until a new
     * instance reloads the asset.
     */
    private static EmojiList mEmojiList;
    /**
     * Downloads still in flight; each one removes itself when it succeeds or fails.
     */
    private static List<DownloadRequest> mDownloadRequsetList;
    /**
     * Static and kept across release(), so later instances reuse the same started launcher.
     */
    private static RequestLauncher mLauncher;
    private Context mContext;
    private final String DEFAULT_CACHE_DIR = "volley";
    private static final String KEY_EMOJI_CHECKSUM = "key_emoji_check_sum";
    private ExSharedPrefs mExSharedPrefs;

    private static final String EMOJI_DIR = "emoji";
    private static final String FIlE_HEAD = "emoji_0x";

    /**
     * The given context is stored as is and used for file directories. The asset JSON is parsed
     * synchronously on the calling thread.
     */
    private QyerEmojiManager(Context context) {
        mExSharedPrefs = new ExSharedPrefs(context, "qyer_auditor");
        this.mContext = context;
        mDownloadRequsetList = new ArrayList<DownloadRequest>();
        loadDataFromAssets();
    }

    public static QyerEmojiManager getInstance(Context context) {
        if (mEmojiManager == null) {
            synchronized (QyerEmojiManager.class) {
                if (mEmojiManager == null) {
                    mEmojiManager = new QyerEmojiManager(context);
                }
            }
        }
        return mEmojiManager;
    }

    public static void release() {
        if (mEmojiRequest != null) {
            mEmojiRequest.cancel();
        }
        if (CollectionUtil.isNotEmpty(mDownloadRequsetList)) {
            for (DownloadRequest request : mDownloadRequsetList) {
                request.cancel();
            }
        }
        mEmojiRequest = null;
        mDownloadRequsetList = null;
        mEmojiManager = null;
    }

    /**
     * 远程拉取表情包
     */
    public void loadEmojiFromNet() {
        mEmojiRequest = QyerReqFactory.newGet(HttpApi.URL_GET_EMOJI, EmojiList.class, UserHtpUtil.getEmoji());
        JoyHttp.getLauncher().launchRefreshOnly(mEmojiRequest).subscribe(new Action1<EmojiList>() {
            @Override
            public void call(EmojiList emojiList) {
                LogMgr.d("EmojiManager", "request success");
                // The in-memory list is replaced on every successful fetch, even when the checksum
                // matches and nothing is downloaded.
                mEmojiList = emojiList;
                if (!isCheckSumSame(emojiList.getChecksum())) {//判断当前表情包有没有发生变化，如有则更新，否则不操作。
                    saveToFile(emojiList);
                }
                mEmojiRequest = null;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                mEmojiRequest = null;
            }
        });
    }

    /**
     * 保存表情包checkSum
     */
    private void saveEmojiCheckSum(String checkSum) {
        mExSharedPrefs.putString(KEY_EMOJI_CHECKSUM, checkSum);
    }

    /**
     * 拿到本地表情包checkSum
     */
    private String getEmojiCheckSum() {
        return mExSharedPrefs.getString(KEY_EMOJI_CHECKSUM);
    }

    /**
     * 判断本地的checkSum与服务器拿下来的checkSum是否相同
     *
     * @return 既要判断是否不存在，也要判断本地与服务器端是否相同，
     */
    private boolean isCheckSumSame(String serverCheckSum) {
        // A missing stored checksum, as on first run, counts as different, which triggers a full
        // download.
        String checkSum = getEmojiCheckSum();
        if (checkSum != null && checkSum.equals(serverCheckSum)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 下载全部表情到文件
     */
    private void saveToFile(final EmojiList emojiList) {
        if (emojiList == null || CollectionUtil.isEmpty(emojiList.getData())) return;
        // getExternalFilesDir returns null when shared storage is unavailable, so internal storage
        // is used instead. getEmojiFilePath applies the same fallback, so the paths it builds
        // match where files were saved.
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = mContext.getFilesDir();
        }

        final File emojiDir = new File(dir, EMOJI_DIR);
        if (!emojiDir.exists()) {
            emojiDir.mkdir();
        }

        // For example, with 3 emojis the checksum is stored when the third success brings the
        // count to 3. If any download fails, the count never reaches the size and no checksum is
        // stored, so the next fetch downloads every image again.
        final AtomicInteger successCount = new AtomicInteger(0);
        for (int i = 0; i < emojiList.getData().size(); i++) {
            final Emoji emoji = emojiList.getData().get(i);

            final DownloadRequest request = new DownloadRequest(Request.Method.GET, emoji.getImage(), false, emojiDir, generateFileName(emoji));
            request.setRetryPolicy(new DefaultRetryPolicy(20000, 5));
            mDownloadRequsetList.add(request);

            final int index = i;
            // All downloads share one launcher with one network thread.
            getLauncher().launchRefreshOnly(request).subscribe(new Action1<Progress<File>>() {
                @Override
                public void call(Progress<File> fileProgress) {
                    LogMgr.d("QyerEmojiManager", "emoji ~ " + emoji.getSymbol() + "download success.");
                    mDownloadRequsetList.remove(request);
                    // The checksum is saved only once every request has succeeded.
                    if (successCount.incrementAndGet() == emojiList.getData().size()) {
                        saveEmojiCheckSum(emojiList.getChecksum());
                        LogMgr.d("QyerEmojiManager", "all emojis download.");
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                    LogMgr.d("QyerEmojiManager", "emoji ~ " + emoji.getSymbol() + "download error.");
                    mDownloadRequsetList.remove(request);
                }
            });
        }
    }

    /**
     * 获取本地表情包文件地址
     */
    public String getEmojiPath(String str) {
        // A linear, case-insensitive match on each emoji's echar. The path is built without
        // checking that the file exists, so it may point to an image that has not been downloaded
        // yet.
        if (mEmojiList == null || CollectionUtil.isEmpty(mEmojiList.getData())) return null;

        for (Emoji emoji : mEmojiList.getData()) {
            if (emoji.getEchar().equalsIgnoreCase(str)) {
                return getEmojiFilePath(emoji);
            }
        }
        return null;
    }

    private String getEmojiFilePath(Emoji emoji) {
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = mContext.getFilesDir();
        }

        File emojiDir = new File(dir, EMOJI_DIR);
        if (!emojiDir.exists()) {
            emojiDir.mkdir();
        }

        String fileName = generateFileName(emoji);
        File file = new File(emojiDir, fileName);
        return file.getAbsolutePath();
    }

    private RequestLauncher getLauncher() {
        if (mLauncher != null) {
            return mLauncher;
        }
        // The launcher caches under the app cache directory in a volley folder. It is built from
        // whichever instance first calls this method, then shared through the static field.
        File volleyDiskCache = new File(mContext.getCacheDir(), DEFAULT_CACHE_DIR);
        HurlStack stack = new HurlStack();
        BasicNetwork network = new BasicNetwork(stack);
        RequestLauncher launcher = new RequestLauncher(new DiskBasedCache(volleyDiskCache), network, 1);
        launcher.start();
        mLauncher = launcher;
        return launcher;
    }

    private String generateFileName(Emoji emoji) {
        return generateFileName(emoji.getEchar());
    }

    /**
     * The name comes from the first code point only. For example, "A" (code point 0x41) gives
     * emoji_0x41.png, so sequences with the same first code point share a file name. An empty
     * string throws IndexOutOfBoundsException.
     */
    private String generateFileName(String echar) {
        int code = Character.codePointAt(echar, 0);
        StringBuilder sb = new StringBuilder(FIlE_HEAD);
        sb.append(Integer.toHexString(code));
        return sb.toString() + ".png";
    }

    public ArrayList<Emoji> getEmojiList() {
        // Null only when neither the asset parse nor a server fetch has produced a list.
        if (mEmojiList == null) return null;

        return mEmojiList.getData();
    }

    /**
     * Only IOException is caught here, so a parse failure thrown by fastjson propagates out of the
     * constructor.
     */
    private void loadDataFromAssets() {
        try {
            InputStream inputStream = QaApplication.getContext().getAssets().open("emoji-2018-12-18.json");
            String jsonStr = IOUtil.readTextFromInputStream(inputStream);
            mEmojiList = JSON.parseObject(jsonStr, EmojiList.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the bundled asset images, not the downloaded files, and uses the same file names as
     * generateFileName. A missing asset returns null.
     */
    public Bitmap getEmojiBitmap(String symbol) {
        if (symbol == null) return null;

        String fileName = generateFileName(symbol);
        try {
            return BitmapFactory.decodeStream(QaApplication.getContext().getAssets().open("emoji" + "/" + fileName));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
