/*
 * Process-wide singleton that opens the gallery picker after asking for storage permissions, and
 * launches the picture and video editing screens. Callers first store a post class and topic list
 * with setPublishClass, and may replace the Param that holds the video cut limit. These fields
 * live on the one shared instance. Each public picker method hands off to one of two private
 * workers: one starts the picker with toNext and a given back class, the other starts it for a
 * result code from an Activity or a Fragment. Both ask for the two storage permissions, build the
 * picker if granted or show a toast if not, and report errors and completion to an optional
 * callback.
 */
package com.torbelio.camera.framework;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixletro.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.widget.cropview.CropLocalMediaAsycnTask;
import com.torbelio.camera.framework.base.MediaModel;
import com.torbelio.camera.framework.entity.SearchUgcItem;
import com.torbelio.camera.framework.video.VideoEditActivity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

/**
 * 图片,语音编辑,封装
 */

public final class MediaEditor {
    /**
     * Created lazily by getSingleInstance and kept for the life of the process, so every caller
     * shares the fields below.
     */
    private static MediaEditor instance;
    /**
     * Set only through setPublishClass. The image-only branch of the result-based picker passes
     * this field as the image next step in place of its imageNextStep argument, so setPublishClass
     * has to run before that path.
     */
    private Class publishClass = null;
    /**
     * Starts as a default Param. setParam swaps in a whole new object, so anyone holding the old
     * one keeps reading the old values.
     */
    private Param param = new Param();
    /**
     * Topic list passed to setPublishClass or setTopic and returned unchanged by getTopic. It is
     * null until one of those runs.
     */
    private List<SearchUgcItem> topic;

    /**
     * Private, so instances come only from getSingleInstance.
     */
    private MediaEditor() {
    }

    public List<SearchUgcItem> getTopic() {
        return topic;
    }

    public void setTopic(List<SearchUgcItem> topic) {
        this.topic = topic;
    }

    public Param getParam() {
        return param;
    }

    public void setParam(Param param) {
        this.param = param;
    }

    /**
     * Double-checked creation: the check outside the lock skips locking once the instance exists,
     * and the check inside the lock stops two threads that both saw null from each creating one.
     */
    public static MediaEditor getSingleInstance() {
        if (instance == null) {
            synchronized (MediaEditor.class) {
                if (instance == null) {
                    instance = new MediaEditor();
                }
            }
        }
        return instance;
    }

    public Class getPublishClass() {
        return publishClass;
    }

    /**
     * Stores both values together and returns this so a picker call can be chained, e.g.
     * getSingleInstance().setPublishClass(cls, topics).startPictureSelectorForResult(...).
     */
    public MediaEditor setPublishClass(Class publishClass, List<SearchUgcItem> topic) {
        this.publishClass = publishClass;
        this.topic = topic;
        return this;
    }

    /**
     * 启动图片选择器
     * @param activity
     * @param flag //1图片,0照片+视频
     * @param hasSelectedNum 从上次选完之后，再选择
     * @param firstSelectRatio 第一次选择图片的宽高比
     * @param imageNextStep  图片下一步 edit  或者 第一个图片选择首个图片时候（该图片作为封面图片）
     * @param videoNextStep //处理视频onActivityResult  是视频编辑界面还是发帖页面
     * @param backClass //点击选择完成之后，onActivityResult跳转到那个界面上去，判断类型，判断标题topic！=null?，进入发帖页面非：空进入标题广场
     * @param permissRequestCallBack  权限申请的回掉
     */
    public void startPictureSelector(Activity activity, int flag, int hasSelectedNum, float firstSelectRatio ,Class imageNextStep, Class videoNextStep,Class backClass, PermissRequestCallBack permissRequestCallBack) {
       // Only forwards its arguments. The overload below differs only in passing a null callback,
       // which the worker checks for before each use.
       startPictrueSelectorMethod(activity,flag,hasSelectedNum,firstSelectRatio,imageNextStep,videoNextStep,backClass,permissRequestCallBack);
    }
    /**
     * 启动图片选择器
     * @param activity
     * @param flag //1图片,0照片+视频
     * @param hasSelectedNum 从上次选完之后，再选择
     * @param firstSelectRatio 第一次选择图片的宽高比
     * @param imageNextStep  图片下一步 edit  或者 第一个图片选择首个图片时候（该图片作为封面图片）
     * @param videoNextStep //处理视频onActivityResult  是视频编辑界面还是发帖页面
     * @param backClass //点击选择完成之后，onActivityResult跳转到那个界面上去，判断类型，判断标题topic！=null?，进入发帖页面非：空进入标题广场
     */
    public void startPictureSelector(Activity activity, int flag, int hasSelectedNum,float firstSelectRatio, Class imageNextStep, Class videoNextStep,Class backClass) {
       startPictrueSelectorMethod(activity,flag,hasSelectedNum,firstSelectRatio,imageNextStep,videoNextStep,backClass,null);
    }
    /**
     * 启动图片选择器方法
     */
    private void startPictrueSelectorMethod(final Activity activity,final int flag, final int hasSelectedNum, final float firstSelectRatio ,final Class imageNextStep, final Class videoNextStep,final Class backClass, final PermissRequestCallBack permissRequestCallBack) {
        // Asks for read and write external storage in one request. The picker is opened only
        // inside onNext, so nothing starts until the permission result arrives.
        new RxPermissions(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                // If granted, the flag picks the picker setup. A flag of 1 opens an image-only
                // gallery with panorama off and passes firstSelectRatio. Any other value, not just
                // 0, opens images and videos with panorama on and leaves firstSelectRatio out.
                // Both setups cap the selection at 10, compress into the same cache path with a
                // 1000 minimum size, turn the camera off and pass backClass as the publish class
                // before toNext.
                if (aBoolean) {
                    if (flag == 1) {
                        PictureSelector.create(activity)
                                .openGallery(PictureMimeType.ofImage())
                                .theme(R.style.picture_QYER_style)
                                .maxSelectNum(10)
                                .imageNextStep(imageNextStep)
                                .publishClass(backClass)
                                .compressSavePath(CropLocalMediaAsycnTask.getImagePath(activity, "qyer/post/pic/cache"))
                                .minimumCompressSize(1000)
                                .intentFlag(flag)
                                .isPanorama(false)
                                .hasSeletedNum(hasSelectedNum)
                                .firstSelectRatio(firstSelectRatio)
                                .videoNextStep(videoNextStep)
                                .isCamera(false)
                                .toNext();
                    } else {
                        PictureSelector.create(activity)
                                .openGallery(PictureMimeType.ofAll())
                                .theme(R.style.picture_QYER_style)
                                .maxSelectNum(10)
                                .imageNextStep(imageNextStep)
                                .publishClass(backClass)
                                .compressSavePath(CropLocalMediaAsycnTask.getImagePath(activity, "qyer/post/pic/cache"))
                                .minimumCompressSize(1000)
                                .intentFlag(flag)
                                .isPanorama(true)
                                .hasSeletedNum(hasSelectedNum)
                                .videoNextStep(videoNextStep)
                                .isCamera(false)
                                .toNext();
                    }

                } else {
                    // A denial only shows this toast and the callback is not told, so a caller
                    // learns nothing about the denial beyond onComplete or onError.
                    ToastUtil.show("授权后可发布照片和视频");
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Prints the error, then passes it to the callback if one was given. With a null
                // callback the printed trace is the only report.
                e.printStackTrace();
                if (null != permissRequestCallBack) {
                    permissRequestCallBack.requestPermissionError(e);
                }
            }

            @Override
            public void onComplete() {
                // Completion does not say whether permission was granted; only onNext makes that
                // choice.
                if (null != permissRequestCallBack) {
                    permissRequestCallBack.requestPermissionComplete();
                }
            }
        });
    }

    /**
     * 启动图片选择器
     *
     * @param activity
     * @param flag             //1图片,0照片+视频
     * @param hasSelectedNum   从上次选完之后，再选择
     * @param pictureType      选择图片类型  全部或者图片
     * @param firstSelectRatio 第一次选择图片的宽高比
     * @param resultCode       跳转的请求码
     * @param imageNextStep    图片下一步 edit
     * @param videoNextStep    处理视频onActivityResult  是视频编辑界面还是发帖页面
     * @param permissRequestCallBack 权限申请的回掉
     */
    public void startPictureSelectorForResult(Activity activity, int flag, int hasSelectedNum, int pictureType, float firstSelectRatio, Class imageNextStep, Class videoNextStep,
                                              PermissRequestCallBack permissRequestCallBack, int resultCode) {
        // Activity entry point with a callback. It passes null for the fragment, so the worker
        // builds everything from the Activity.
        startPictrueSelectorForResultMethod(activity,null,flag,hasSelectedNum,pictureType,firstSelectRatio,imageNextStep,videoNextStep,permissRequestCallBack,resultCode);
    }

    /**
     * 启动图片选择器
     *
     * @param activity
     * @param flag             //1图片,0照片+视频
     * @param hasSelectedNum   从上次选完之后，再选择
     * @param pictureType      选择图片类型  全部或者图片
     * @param firstSelectRatio 第一次选择图片的宽高比
     * @param resultCode       跳转的请求码
     * @param imageNextStep    图片下一步 edit
     * @param videoNextStep    处理视频onActivityResult  是视频编辑界面还是发帖页面
     */
    public void startPictureSelectorForResult(Activity activity, int flag, int hasSelectedNum, int pictureType, float firstSelectRatio, Class imageNextStep, Class videoNextStep,
                                             int resultCode) {
        // Same as the overload above, without a callback.
        startPictrueSelectorForResultMethod(activity,null,flag,hasSelectedNum,pictureType,firstSelectRatio,imageNextStep,videoNextStep,null,resultCode);
    }

    /**
     * 启动图片选择器
     *
     * @param fragment
     * @param flag             //1图片,0照片+视频
     * @param hasSelectedNum   从上次选完之后，再选择
     * @param pictureType      选择图片类型  全部或者图片
     * @param firstSelectRatio 第一次选择图片的宽高比
     * @param resultCode       跳转的请求码
     * @param imageNextStep    图片下一步 edit
     * @param videoNextStep    处理视频onActivityResult  是视频编辑界面还是发帖页面
     * @param permissRequestCallBack 权限申请的回掉
     */
    public void startPictureSelectorForResult(Fragment fragment, int flag, int hasSelectedNum, int pictureType, float firstSelectRatio, Class imageNextStep, Class videoNextStep,
                                              PermissRequestCallBack permissRequestCallBack, int resultCode) {
        // Fragment entry point. The Activity slot is null, so the worker takes the fragment branch
        // and uses the fragment's host Activity.
        startPictrueSelectorForResultMethod(null,fragment,flag,hasSelectedNum,pictureType,firstSelectRatio,imageNextStep,videoNextStep,permissRequestCallBack,resultCode);
    }

    /**
     * 启动图片选择器
     *
     * @param fragment
     * @param flag             //1图片,0照片+视频
     * @param hasSelectedNum   从上次选完之后，再选择
     * @param pictureType      选择图片类型  全部或者图片
     * @param firstSelectRatio 第一次选择图片的宽高比
     * @param resultCode       跳转的请求码
     * @param imageNextStep    图片下一步 edit
     * @param videoNextStep    处理视频onActivityResult  是视频编辑界面还是发帖页面
     */
    public void startPictureSelectorForResult(Fragment fragment, int flag, int hasSelectedNum, int pictureType, float firstSelectRatio, Class imageNextStep, Class videoNextStep,
                                            int resultCode) {
        startPictrueSelectorForResultMethod(null,fragment,flag,hasSelectedNum,pictureType,firstSelectRatio,imageNextStep,videoNextStep,null,resultCode);
    }
    /**
     *  启动图片选择器
     */
    private void startPictrueSelectorForResultMethod(final Activity activity,final Fragment fragment, final  int flag, final int hasSelectedNum, final int pictureType, final float firstSelectRatio, final Class imageNextStep, final Class videoNextStep,
                                                     final  PermissRequestCallBack permissRequestCallBack, final int resultCode) {
        // RxPermissions is built from the Activity when one is given, otherwise from the
        // fragment's host Activity. With neither, the method returns without asking for anything
        // or opening anything.
        RxPermissions rxPermissions=null;
        if (activity!=null) {
            rxPermissions=new RxPermissions(activity);
        }else if (fragment!=null){
            rxPermissions=new RxPermissions(fragment.getActivity());

        }else return;

        // Holds the same two storage permissions as the toNext path, kept in a list and copied
        // into a String array for the varargs request.
        List<String> permission = Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        //判断权限
        rxPermissions.request(permission.toArray(new String[permission.size()])).subscribe(new Observer<Boolean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                // If granted, flag 1 gives the image-only setup with panorama off and
                // firstSelectRatio passed. Any other flag turns panorama on and leaves the ratio
                // out. Unlike the toNext path, the gallery type here comes from pictureType and
                // not from the flag, the cap is 9, no back class is set, and the picker is started
                // for a result under resultCode.
                if (aBoolean) {
                    if (flag == 1) {
                        //更具上下文来确定是引用哪种跳转方式
                        if (activity!=null) {
                            PictureSelector.create(activity)
                                    .openGallery(pictureType)
                                    .theme(R.style.picture_QYER_style)
                                    .maxSelectNum(9)
                                    .imageNextStep(publishClass)
                                    .compressSavePath(CropLocalMediaAsycnTask.getImagePath(activity, "qyer/post/pic/cache"))
                                    .minimumCompressSize(1000)
                                    .intentFlag(flag)
                                    .isPanorama(false)
                                    .hasSeletedNum(hasSelectedNum)
                                    .firstSelectRatio(firstSelectRatio)
                                    .videoNextStep(videoNextStep)
                                    .isCamera(false)
                                    .forResult(resultCode);
                        }else {
                            PictureSelector.create(fragment)
                                    .openGallery(pictureType)
                                    .theme(R.style.picture_QYER_style)
                                    .maxSelectNum(9)
                                    .imageNextStep(publishClass)
                                    .compressSavePath(CropLocalMediaAsycnTask.getImagePath(fragment.getActivity(), "qyer/post/pic/cache"))
                                    .minimumCompressSize(1000)
                                    .intentFlag(flag)
                                    .isPanorama(false)
                                    .hasSeletedNum(hasSelectedNum)
                                    .firstSelectRatio(firstSelectRatio)
                                    .videoNextStep(videoNextStep)
                                    .isCamera(false)
                                    .forResult(resultCode);
                        }
                    } else {
                        // In this branch imageNextStep is used as given.
                        if (activity!=null) {
                            PictureSelector.create(activity)
                                    .openGallery(pictureType)
                                    .theme(R.style.picture_QYER_style)
                                    .maxSelectNum(9)
                                    .imageNextStep(imageNextStep)
                                    .compressSavePath(CropLocalMediaAsycnTask.getImagePath(activity, "qyer/post/pic/cache"))
                                    .minimumCompressSize(1000)
                                    .intentFlag(flag)
                                    .isPanorama(true)
                                    .hasSeletedNum(hasSelectedNum)
                                    .videoNextStep(videoNextStep)
                                    .isCamera(false)
                                    .forResult(resultCode);
                        }else {
                            PictureSelector.create(fragment)
                                    .openGallery(pictureType)
                                    .theme(R.style.picture_QYER_style)
                                    .maxSelectNum(9)
                                    .imageNextStep(imageNextStep)
                                    .compressSavePath(CropLocalMediaAsycnTask.getImagePath(fragment.getActivity(), "qyer/post/pic/cache"))
                                    .minimumCompressSize(1000)
                                    .intentFlag(flag)
                                    .isPanorama(true)
                                    .hasSeletedNum(hasSelectedNum)
                                    .videoNextStep(videoNextStep)
                                    .isCamera(false)
                                    .forResult(resultCode);
                        }
                    }
                } else {
                    // As in the toNext path, a denial only shows a toast.
                    ToastUtil.show("授权后可发布照片和视频");
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                if (null != permissRequestCallBack) {
                    permissRequestCallBack.requestPermissionError(e);
                }
            }

            @Override
            public void onComplete() {
                if (null != permissRequestCallBack) {
                    permissRequestCallBack.requestPermissionComplete();
                }
            }
        });

    }

    /**
     * 启动图片编辑器
     * @param context
     * @param mediaModel
     * @param clazz
     */
    public void externalPictureEdit(Context context, MediaModel mediaModel, Class clazz) {
        // When isFastDoubleClick reports a repeat tap, the call does nothing.
        if (!DoubleUtils.isFastDoubleClick()){
            Intent intent = new Intent(context, clazz);
            // The target Activity has to read the model back from the "localMedias" extra.
            // MediaModel being Parcelable is what lets it travel in the Intent.
            intent.putExtra("localMedias",mediaModel);
            context.startActivity(intent);
        }
    }

    /**
     * 启动视频编辑,裁剪,封面
     * @param activity
     * @param mediaModel
     */
    public void externalVideoFrame(Activity activity, MediaModel mediaModel) {
        if (!DoubleUtils.isFastDoubleClick()){
            // Uses the same repeat-tap guard, then leaves the launch to VideoEditActivity.
            VideoEditActivity.startActivity(activity, mediaModel);
        }
    }


    /**
     * Optional listener for the permission request. Both picker workers accept null and check for
     * it before each call.
     */
    public interface PermissRequestCallBack {

        public void requestPermissionComplete();

        public void requestPermissionError(Throwable e);
    }


    /**
     * Adjustable limits, held by the singleton's param field.
     */
    public static class Param {
        /**
         * Defaults to 60 * 1000 = 60000. The field is public, so setting it directly has the same
         * effect as the setter.
         */
        public long MAX_CUT_DURATION = 60 * 1000; //视频最大剪辑时长

        public long getMAX_CUT_DURATION() {
            return MAX_CUT_DURATION;
        }

        public void setMAX_CUT_DURATION(long MAX_CUT_DURATION) {
            this.MAX_CUT_DURATION = MAX_CUT_DURATION;
        }
    }


}
