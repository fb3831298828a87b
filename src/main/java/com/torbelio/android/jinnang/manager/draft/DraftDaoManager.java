/*
 * Keeps note drafts in a greenDAO database named note_draft: each MediaModel is serialized to JSON
 * and stored in a DraftDb row with its user id, type and creation time in seconds. Each insert and
 * each successful single-draft delete posts a DraftDbEvent on EventBus. The async variants run the
 * database work on the RxJava io scheduler and hand results to the caller's subscriber on the
 * Android main thread. Deleting one draft also removes the media files its JSON points to. A
 * single instance holds one DAO session until release() drops it.
 */
package com.torbelio.android.jinnang.manager.draft;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.rentalor.util.IOUtil;
import com.rentalor.util.TextUtil;
import com.example.audio.Voice;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LogMgr;
import com.luck.picture.lib.entity.LocalMedia;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.bean.draft.DaoMaster;
import com.torbelio.android.jinnang.bean.draft.DraftDb;
import com.torbelio.android.jinnang.bean.draft.DraftDbDao;
import com.torbelio.android.jinnang.event.DraftDbEvent;
import com.torbelio.camera.framework.base.MediaModel;
import com.torbelio.camera.framework.base.VideoModel;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 草稿管理器
 */
public class DraftDaoManager {

    private Context mAppContext;
    private DraftDbDao mDraftDao;

    private static DraftDaoManager sInstance;

    /**
     * Keeps the application context rather than the caller's context. Opening the writable
     * database here runs disk I/O on whichever thread makes the first getInstance call.
     */
    private DraftDaoManager(Context context) {
        mAppContext = context.getApplicationContext();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(mAppContext, "note_draft");
        mDraftDao = new DaoMaster(helper.getWritableDatabase()).newSession().getDraftDbDao();
    }

    /**
     * Every call takes the class lock, so concurrent first calls still create just one instance;
     * the context argument is used only by the call that creates it.
     */
    public static DraftDaoManager getInstance(Context context) {
        synchronized (DraftDaoManager.class) {
            if (sInstance == null) {
                synchronized (DraftDaoManager.class) {
                    sInstance = new DraftDaoManager(context);
                }
                return sInstance;
            } else {
                return sInstance;
            }
        }
    }

    /**
     * 保存一个草稿
     *
     * @return 返回草稿箱id
     */
    private long saveOneDraft(MediaModel model) {
        DraftDb draftDb = new DraftDb();
        // A draft id of 0 marks a new draft and lets the database assign an id. A nonzero id makes
        // insertOrReplace overwrite the existing row with that id.
        if (model.getDraftId() != 0) {
            draftDb.setId(model.getDraftId());
        }
        // The time is stored in seconds, for example 1700000000500 ms becomes 1700000000.
        // Re-saving an existing draft refreshes this value, which moves it later in the
        // oldest-first ordering used by the queries below.
        draftDb.setCreate_time(System.currentTimeMillis() / 1000);
        draftDb.setType(getDraftType(model.getMeidaType()));
        draftDb.setUser_id(QaApplication.getUserManager().getUserId());
        // The whole model is stored as JSON and parsed back by getFirstDraftContent and
        // getNoteContentFromDraftDb.
        draftDb.setNote_content(JSON.toJSONString(model));
        return saveOneDraft(draftDb);
    }

    /**
     * Only VIDEO and PANORAMA get their own type string; every other media type is stored as
     * NORMAL. A null type makes the enum switch throw NullPointerException.
     */
    private String getDraftType(MediaModel.MEIDA_TYPE type) {
        switch (type) {
            case VIDEO:
                return "VEDIO";

            case PANORAMA:
                return "PANORAMA";

            default:
                return "NORMAL";
        }
    }

    /**
     * The model is captured when the method is called. The save runs on an io thread, and the
     * subscriber receives the row id, or any exception as onError, on the main thread.
     */
    public void asyncSvaeOneDraft(MediaModel model, Subscriber<Long> subscriber) {
        Observable.just(model)
                .subscribeOn(Schedulers.io())
                .map(new Func1<MediaModel, Long>() {
                    @Override
                    public Long call(MediaModel model) {
                        return saveOneDraft(model);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 插入草稿
     */
    public long saveOneDraft(DraftDb draftDb) {
        // The event is posted on the caller's thread right after the write, so listeners can
        // re-query and see the new row.
        long id = mDraftDao.insertOrReplace(draftDb);
        EventBus.getDefault().post(new DraftDbEvent());
        return id;
    }

    /**
     * 拿到所有的草稿
     */
    public List<DraftDb> getAllDraft(String userId) {
        // Drafts belonging to the given user, oldest first by creation time.
        return mDraftDao.queryBuilder()
                .where(DraftDbDao.Properties.User_id.eq(userId))
                .orderAsc(DraftDbDao.Properties.Create_time).list();
    }

    /**
     * 获取第一条草稿
     *
     * @param userId 只能获取已登录用户的草稿
     */
    public MediaModel getFirstDraftContent(String userId) {
        // With limit(1) only the oldest draft is read. Null is returned both when there is none
        // and when its JSON fails to parse. Unlike getNoteContentFromDraftDb, this does not copy
        // the row id into the model.
        List<DraftDb> draftDbList = mDraftDao.queryBuilder()
                .where(DraftDbDao.Properties.User_id.eq(userId))
                .orderAsc(DraftDbDao.Properties.Create_time).limit(1).list();
        if (CollectionUtil.isNotEmpty(draftDbList)) {
            DraftDb draftDb = draftDbList.get(0);
            try {
                return JSON.parseObject(draftDb.getNote_content(), MediaModel.class);
            } catch (Exception e) {
                if (LogMgr.isDebug()) {
                    e.printStackTrace();
                }
                return null;
            }

        } else {
            return null;
        }
    }

    /**
     * 从草稿箱中获取草稿内容
     */
    public MediaModel getNoteContentFromDraftDb(DraftDb draftDb) {
        if (draftDb == null) {
            return null;
        } else {
            try {
                MediaModel mediaModel = JSON.parseObject(draftDb.getNote_content(), MediaModel.class);
                // Copying the row id into the model makes a later saveOneDraft(model) replace this
                // row instead of inserting a new one.
                mediaModel.setDraftId(draftDb.getId());
                return mediaModel;
            } catch (Exception e) {
                if (LogMgr.isDebug()) {
                    e.printStackTrace();
                }
                return null;
            }
        }
    }

    /**
     * 获取第一条草稿
     * @param userId  只能获取已登录用户的草稿
     */
    public DraftDb getFirstDraft(String userId) {
        List<DraftDb> draftDbList = mDraftDao.queryBuilder()
                .where(DraftDbDao.Properties.User_id.eq(userId))
                .orderAsc(DraftDbDao.Properties.Create_time).limit(1).list();
        if (CollectionUtil.isNotEmpty(draftDbList)) {
            return draftDbList.get(0);
        } else {
            return null;
        }
    }

    /**
     * 获得本地草稿个数
     */
    public int getDraftCount() {
        // Counts only the drafts of the user who is currently signed in.
        List<DraftDb> draftDbList = getAllDraft(QaApplication.getUserManager().getUserId());
        return CollectionUtil.size(draftDbList);
    }

    /**
     * 通过id删除草稿
     */
    public void deleteById(final long id) {
        // Fire and forget: the row is loaded on an io worker, and delete() then schedules the
        // actual removal on a further io task. An id with no row gives delete a null draft.
        Schedulers.io().createWorker().schedule(new rx.functions.Action0() {
            @Override
            public void call() {
                DraftDb draftDb = mDraftDao.load(id);
                delete(draftDb);
            }
        });
    }

    /**
     * 通过id删除草稿
     */
    public void asyncDeleteById(final long id, Subscriber<Long> subscriber) {
        // The subscriber receives the id on the main thread as soon as delete() has scheduled the
        // removal. It does not wait for the files and row to be gone, because delete() does that
        // work on its own io worker.
        Observable.just(id)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long id) {
                        DraftDb draftDb = mDraftDao.load(id);
                        delete(draftDb);
                        return id;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 删除草稿
     */
    public void delete(final DraftDb draftDb) {
        Schedulers.io().createWorker().schedule(new rx.functions.Action0() {
            @Override
            public void call() {
                // Files are removed before the row, so they are deleted even if the row delete
                // then throws. A null draft or unparsable JSON yields a null model, and no files
                // are touched.
                deleteAllFiles(getNoteContentFromDraftDb(draftDb));
                try {
                    mDraftDao.delete(draftDb);
                    // The event is posted only when the row delete did not throw.
                    EventBus.getDefault().post(new DraftDbEvent());
                } catch (Exception e) {
                    if (LogMgr.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 清空所有草稿
     */
    public void deleteAll(String userId) {
        // Runs synchronously on the caller's thread. A row that fails to delete is logged in debug
        // builds and skipped. Unlike delete(), it removes no media files and posts no
        // DraftDbEvent.
        List<DraftDb> draftDbList = getAllDraft(userId);
        if (CollectionUtil.isNotEmpty(draftDbList)) {
            for (DraftDb draftDb : draftDbList) {
                try {
                    mDraftDao.delete(draftDb);
                } catch (Exception e) {
                    if (LogMgr.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 清空所有文件
     */
    public  void deleteAllFiles(MediaModel mediaModel) {
        if (mediaModel == null) return;

        //删除草稿中剪切的图片
        if (CollectionUtil.isNotEmpty(mediaModel.getImages())) {
            for (LocalMedia media : mediaModel.getImages()) {
                // Only the cropped copies of images are deleted; files at the images' other paths
                // are left alone.
                if (TextUtil.isNotEmpty(media.getCutPath())) {
                    IOUtil.deleteFile(new File(media.getCutPath()));
                }
            }
        }

        //删除图文总音频文件
        if (mediaModel.getTotalVoice() != null && TextUtil.isNotEmpty(mediaModel.getTotalVoice().getFilePath())) {
            IOUtil.deleteFile(new File(mediaModel.getTotalVoice().getFilePath()));
        }

        //删除图文分音频文件
        if (CollectionUtil.isNotEmpty(mediaModel.getVoiceSegments())) {
            for (Voice camaraAudio : mediaModel.getVoiceSegments()) {
                if (TextUtil.isNotEmpty(camaraAudio.getFilePath())) {
                    IOUtil.deleteFile(new File(camaraAudio.getFilePath()));
                }
            }
        }

        if (mediaModel.getVideoModel() != null) {
            VideoModel videoModel = mediaModel.getVideoModel();

            //删除封面
            LocalMedia fisrtFrame = videoModel.getFisrtFrame();
            if (fisrtFrame != null && TextUtil.isNotEmpty(fisrtFrame.getPath())) {
                //封面
                IOUtil.deleteFile(new File(fisrtFrame.getPath()));
            }

            //删除视频
            if (videoModel.getVideo() != null && TextUtil.isNotEmpty(videoModel.getVideo().getCompressPath())) {
                //原视频
                IOUtil.deleteFile(new File(videoModel.getVideo().getPath()));
                //压缩的视频
                IOUtil.deleteFile(new File(videoModel.getVideo().getCompressPath()));
            }
        }

    }

    /**
     * Only the static reference is cleared. Callers still holding the old instance keep using its
     * DAO, and the next getInstance opens a new one.
     */
    public static void release() {
        sInstance = null;
    }

}
