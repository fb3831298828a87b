/*
 * A photo-capture screen built on a CameraKit CameraView: buttons cycle the flash, switch the
 * lens, toggle the preview between a square and a 4:3 height, and fire the shutter. A captured
 * JPEG is written to a folder, registered with the media store, and passed as a one-item
 * LocalMedia list to the activity class in config.imageNextStepActivity before the host activity
 * finishes. startCamera and stopCamera start and stop the camera together with an orientation
 * listener, and are driven by setUserVisibleHint, onResume, onPause and the camera permission
 * result. The listener snaps the device rotation to quarter turns and turns the control icons to
 * match.
 */
package com.luck.picture.lib.selector;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ixletro.ui.view.dialog.QaBaseDialog;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LogMgr;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DialogUtil;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.widget.cropview.CropLocalMediaAsycnTask;
import com.wonderkiln.camerakit.CameraKit;
import com.wonderkiln.camerakit.CameraKitEventCallback;
import com.wonderkiln.camerakit.CameraKitImage;
import com.wonderkiln.camerakit.CameraView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoFragment extends PictureBaseFragment implements View.OnClickListener{
    private CameraView camera;
    private ImageView closeButton;
    private ImageView changeFlashButton;
    private ImageView changeAspectRatio;
    private ImageView takePictureButton;
    private ImageView changeFacingButton;
    private View requestPermission;
    private int cameraMethod = 0;
    private boolean cropOutput = true;
    /**
     * Preview heights: firstAspectRatioSize is the 4:3 height, and secondAspectRatioSize is the
     * square height.
     */
    private int secondAspectRatioSize;
    private int firstAspectRatioSize;
    /**
     * Set once the fragment has been made visible; onResume restarts the camera only after this,
     * so a fragment resumed before ever being shown does not open it.
     */
    private boolean isFirstVisiable = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_take_photo, container, false);
        camera = (CameraView)view.findViewById(R.id.camera);
        requestPermission = view.findViewById(R.id.requestPermission);
        closeButton = (ImageView) view.findViewById(R.id.closeButton);
        changeFlashButton = (ImageView) view.findViewById(R.id.changeFlashButton);
        changeAspectRatio = (ImageView) view.findViewById(R.id.changeAspectRatio);
        takePictureButton = (ImageView) view.findViewById(R.id.takePictureButton);
        changeFacingButton = (ImageView) view.findViewById(R.id.changeFacingButton);
        closeButton.setOnClickListener(this);
        changeFlashButton.setOnClickListener(this);
        changeAspectRatio.setOnClickListener(this);
        changeFacingButton.setOnClickListener(this);
        takePictureButton.setOnClickListener(this);
        requestPermission.setOnClickListener(this);

        // Division happens before multiplication, so the height is truncated to a multiple of 4;
        // for a width of 1080 it is 360*4 = 1440, and for 1081 it is also 1440.
        firstAspectRatioSize = ScreenUtils.getScreenWidth(getContext())/3*4;
        secondAspectRatioSize = ScreenUtils.getScreenWidth(getContext());

        // The preview starts square, which matches the unselected state of changeAspectRatio.
        camera.getLayoutParams().height = secondAspectRatioSize;
        camera.setMethod(cameraMethod);
        camera.setCropOutput(cropOutput);

        // The listener is only created here; startCamera enables it if the device can detect
        // orientation, and stopCamera disables it.
        mOrientationListener=new OrientationEventListener(getContext(),SensorManager.SENSOR_DELAY_NORMAL) {

            @Override
            public void onOrientationChanged(int rotation) {

                if (rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Readings within 10 degrees of a quarter turn are snapped, and readings in
                // between return early, so the icons keep their last angle instead of jittering.
                // Device turns of 90 and 270 swap because the icons are rotated back against the
                // device; for example, a reading of 95 gives an icon rotation of 270.
                if (rotation > 350||rotation<10) {
                    rotation = 0;
                } else if (rotation > 80 && rotation < 100) {
                    rotation = 270;
                } else if (rotation > 170 && rotation < 190) {
                    rotation = 180;
                } else if (rotation > 260 && rotation < 280) {
                    rotation = 90;
                } else {
                    return;
                }
                changeOrientation(rotation);
            }
        };


        return view;
    }

    /**
     * The close button is left unrotated.
     */
    private void changeOrientation(int rotation) {
        changeFlashButton.setRotation(rotation);
        changeAspectRatio.setRotation(rotation);
        takePictureButton.setRotation(rotation);
        changeFacingButton.setRotation(rotation);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            startCamera();
            isFirstVisiable = true;
        }else{
            stopCamera();
        }
    }

    /**
     * Re-checks the permission on each resume, so a grant made outside the app hides the overlay.
     * The camera restarts only after the first time the fragment was shown and only with
     * permission.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(isFirstVisiable){
            if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            }
        }
        if(requestPermission != null) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                requestPermission.setVisibility(View.GONE);
            } else {
                requestPermission.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The camera and listener are stopped before the superclass pauses.
     */
    @Override
    public void onPause() {
        stopCamera();
        super.onPause();
    }

    /**
     * Exceptions from camera.start are printed and swallowed. Because enable comes after start
     * inside the try, the orientation listener is enabled only if the start succeeded.
     */
    private void startCamera(){
        try {
            camera.start();
            if(mOrientationListener!=null && mOrientationListener.canDetectOrientation()){
                mOrientationListener.enable();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * If camera.stop throws, the disable call is skipped and the listener stays enabled.
     */
    private void stopCamera(){
        try {
            camera.stop();
            if(mOrientationListener!=null){
                mOrientationListener.disable();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The close and permission taps are handled whatever the camera state. With intentFlag 1,
     * close exits at once; otherwise a dialog's first button closes the activity and its second
     * only dismisses the dialog.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.closeButton) {
            if (config.intentFlag == 1) {
                closeActivity();
            } else {
                DialogUtil.getExitPostBiuDialog(getContext(), new QaBaseDialog.OnViewClickListener() {
                    @Override
                    public void onViewClick(QaBaseDialog dialog, View v) {
                        dialog.dismiss();
                        closeActivity();
                    }
                }, new QaBaseDialog.OnViewClickListener() {
                    @Override
                    public void onViewClick(QaBaseDialog dialog, View v) {
                        dialog.dismiss();
                    }
                }).show();
            }
        }else if(viewId == R.id.requestPermission) {
            startCamera();
        }

        // After the close and permission branches, taps on the aspect, facing, shutter and flash
        // controls do nothing while the camera is not started.
        if (!camera.isStarted()) {
            return;
        }
        if (viewId == R.id.changeAspectRatio) {
            LogMgr.e("oooooo",changeAspectRatio+"");
            // The selected state records the active height: selected means the 4:3 height, and
            // unselected means the square one.
            if(changeAspectRatio.isSelected()){
                changeAspectRatio.setSelected(false);

                ViewGroup.LayoutParams layoutParams = camera.getLayoutParams();
                layoutParams.height = secondAspectRatioSize;
                camera.setLayoutParams(layoutParams);

            }else{
                changeAspectRatio.setSelected(true);

                ViewGroup.LayoutParams layoutParams = camera.getLayoutParams();
                layoutParams.height = firstAspectRatioSize;
                camera.setLayoutParams(layoutParams);

            }
        }

        if (viewId == R.id.changeFacingButton) {
            if(camera.isFacingFront()){
                camera.setFacing(CameraKit.Constants.FACING_BACK);
            }else{
                camera.setFacing(CameraKit.Constants.FACING_FRONT);
            }
        }

        if (viewId == R.id.takePictureButton) {
            camera.captureImage(new CameraKitEventCallback<CameraKitImage>() {
                @Override
                public void callback(CameraKitImage image) {
                    imageCaptured(image);
                }
            });
        }

        // Flash cycles ON, then OFF, then AUTO, then ON again, with the button background set to
        // the matching icon. Any other flash value leaves both the flash and the icon unchanged.
        if (viewId == R.id.changeFlashButton) {
            if (camera.getFlash() == CameraKit.Constants.FLASH_ON) {
                camera.setFlash(CameraKit.Constants.FLASH_OFF);
                changeFlashButton.setBackgroundResource(R.drawable.ic_camera_flash_off);
            } else if (camera.getFlash() == CameraKit.Constants.FLASH_OFF) {
                camera.setFlash(CameraKit.Constants.FLASH_AUTO);
                changeFlashButton.setBackgroundResource(R.drawable.ic_camera_flash_auto);
            } else if (camera.getFlash() == CameraKit.Constants.FLASH_AUTO) {
                camera.setFlash(CameraKit.Constants.FLASH_ON);
                changeFlashButton.setBackgroundResource(R.drawable.ic_camera_flash_on);
            }
        }
    }

    /**
     * Saves the JPEG, builds a LocalMedia whose cut path is the saved file and whose crop size is
     * the bitmap size, then opens the next activity with that list. The bitmap is recycled only
     * after every size read, and the host activity is finished last.
     */
    public void imageCaptured(CameraKitImage image) {
        byte[] imageBytes = image.getJpeg();
        long ss = System.currentTimeMillis();
        List<LocalMedia> selectList = new ArrayList<>();


        String path = saveImageToGallery(getContext(),imageBytes);

        LocalMedia imageMedia = new LocalMedia(path,
                0L, PictureMimeType.ofImage(), ".JPEG",image.getBitmap().getWidth(),image.getBitmap().getHeight());

        // The saved file doubles as the crop result, with the full bitmap size as the crop size.
        imageMedia.setCutPath(path);
        imageMedia.setCropWidth(image.getBitmap().getWidth());
        imageMedia.setCropHeight(image.getBitmap().getHeight());
        selectList.add(imageMedia);

        Intent intent = new Intent(getActivity(), config.imageNextStepActivity);
        intent.putExtra("previewSelectList", (ArrayList<LocalMedia>) selectList);
        // For a 1080x1440 capture, defaultRatio is 1080/1440 = 0.75; the float cast avoids integer
        // division to 0.
        intent.putExtra("defaultRatio", (float) image.getBitmap().getWidth() / image.getBitmap().getHeight());
        intent.putExtra("position", 0);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.a5, 0);
        image.getBitmap().recycle();
        getActivity().finish();
    }


    /**
     * Writes the bytes to sign_<millis>.jpg under the folder that getImagePath returns. Write
     * errors are printed and ignored, and the path is returned either way.
     */
    public static String saveImageToGallery(Context context, byte[] imageBytes) {

        String folderPath = CropLocalMediaAsycnTask.getImagePath(context, "demo/post/pic/camera");
        String savePath = "sign_"+ System.currentTimeMillis()+".jpg";//创建文件夹和图片名称
        File fileName = new File(folderPath,savePath);
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            fos = new FileOutputStream(fileName);
            bos = new BufferedOutputStream(fos);
            bos.write(imageBytes);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            if(fos != null){
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(bos != null){
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        //显示
        String stringPath = fileName.getAbsolutePath();


        try {
            // insertImage decodes the file and inserts a copy into the media store, titled with
            // the file name. A FileNotFoundException, for example when the write failed, is only
            // printed.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    stringPath,savePath, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan broadcast asks the media scanner to index the file at its own path as well.
        Uri uri = Uri.fromFile(fileName);
        intent.setData(uri);
        context.sendBroadcast(intent);

        // Returns the absolute path of the written file, not the media store copy.
        return stringPath;
    }

    /**
     * Acts only when the first requested permission is CAMERA and it was granted: it hides the
     * overlay and starts the camera. A denial leaves the overlay visible.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(permissions != null && permissions.length > 0 && permissions[0].equals(Manifest.permission.CAMERA)){
            if(grantResults.length != 0 && grantResults[0] ==  PackageManager.PERMISSION_GRANTED){
                if(requestPermission !=null){
                    requestPermission.setVisibility(View.GONE);
                }
                startCamera();
            }
        }
    }

    /**
     * Created in onCreateView; the null checks in startCamera and stopCamera cover calls that come
     * before that.
     */
    OrientationEventListener mOrientationListener;
}
