/*
 * Counts push-ups from the front camera by tracking how far apart the user's eyes appear.
 * startMeasure opens the front camera, picks a small NV21 preview size and queues one reusable
 * frame buffer. The preview callback turns at most about five frames a second into rotated RGB_565
 * bitmaps, runs the platform FaceDetector on them and feeds the eye distance into a four-slot
 * history. One listener method receives both face states (-1 face, -2 none) and positive rep
 * counts. setCameraDisplayOrientation must run after the camera is opened, since it sets both the
 * display rotation and the matrix that frames are rotated with.
 */
package com.calrovia.lspushupcounter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.opengl.GLES11Ext;
import android.view.Surface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class LSPushUpManager implements LSPushUpManagerImpl {

    private Camera camera = null;

    /**
     * Serves only as the preview target the camera needs before startPreview; frames are read
     * through the callback.
     */
    SurfaceTexture surfaceTexture = new SurfaceTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);

    private LSPushUpListener listener;
    private byte[] frameBuffer;

    private long lastFrameTime;
    private long frameCount; // 帧数
    private int pushUpCount = 0;


    /**
     * Built by setCameraDisplayOrientation and applied to every decoded frame, because the display
     * orientation set on the camera does not rotate the bytes passed to the preview callback.
     */
    private Matrix rotationMatrix;

    private LSPushUpManager() {
    }

    /**
     * Holds the single instance, created once when the enum is first used through getInstance.
     */
    private enum Singleton {

        INSTANCE;

        private LSPushUpManager instance = new LSPushUpManager();

        public LSPushUpManager getInstance() {
            return instance;
        }
    }

    public static LSPushUpManager getInstance() {
        return Singleton.INSTANCE.getInstance();
    }

    @Override
    public boolean startMeasure(int screenOrientation, LSPushUpListener listener) {

        // Releases any camera and drops the listener from an earlier run, so repeated calls do not
        // leave a camera open.
        stopMeasure();
        pushUpCount = 0;
        // Resetting to -2 makes the first detected face report -1 to the new listener.
        pushUpState = -2;
        this.listener = listener;

        int index = -1;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        // If no camera faces front, camera stays null and the method returns false below; a
        // failure to open also returns false.
        for (int camIdx = 0; camIdx < cameraCount; ++camIdx) {
            Camera.getCameraInfo(camIdx, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    index = camIdx;
                    camera = Camera.open(index);
                    setCameraDisplayOrientation(screenOrientation, cameraInfo);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        if (camera == null) {
            return false;
        }

        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewFormat(ImageFormat.NV21); // 预览帧格式 NV21
        // Asks for a preview no larger than 320x240 to keep JPEG decoding and face detection
        // cheap.
        Camera.Size preferPreviewSize = pickPreviewSize(320,240,parameters);
        if (preferPreviewSize != null) {
            parameters.setPreviewSize(preferPreviewSize.width,preferPreviewSize.height);
        }
        // NV21 takes 12 bits per pixel, a full luma plane plus a quarter-size interleaved chroma
        // plane; for 320x240 that is 320*240*3/2 = 115200 bytes.
        frameBuffer = new byte[parameters.getPreviewSize().width* parameters.getPreviewSize().height*3/2];// 一帧图像所占空间 //宽*高*3/2 原理

        camera.setParameters(parameters);

        PushUpLog.log(" set Size-->" + parameters.getPreviewSize().width + " * " + parameters.getPreviewSize().height);

        try {
            camera.setPreviewTexture(surfaceTexture);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // try to set preview callback
        camera.setPreviewCallbackWithBuffer(previewCallback);
        // Frames are only delivered while a buffer is queued; the callback re-queues this same
        // buffer for each frame.
        camera.addCallbackBuffer(frameBuffer); // 添加缓存的Buffer到队列中
        camera.startPreview();
        return true;
    }

    /**
     * Returns the first supported size that fits within width by height; if none fits it returns
     * the last size listed, and null only when the list is empty. Example: sizes 1280x720,
     * 640x480, 320x240 give 320x240; sizes 1280x720, 640x480 give 640x480.
     */
    private Camera.Size pickPreviewSize(int width, int height, Camera.Parameters parameters) {
        Camera.Size result = null;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            result = size;
            if (size.width <= width && size.height <= height) {
                break;
            }
        }
        return result;
    }


    @Override
    public void stopMeasure() {

        listener = null;

        if (camera != null) {
            camera.stopPreview();
            // The callback is cleared before camera is set to null, since it calls
            // addCallbackBuffer on this field for each frame.
            camera.setPreviewCallbackWithBuffer(null);
            camera.release();
            camera = null;
        }
    }

    private enum TYPE {DOWN, UP}

    /**
     * Its fields keep the detector, busy flag, direction and eye-distance history across frames,
     * and startMeasure does not reset them.
     */
    private Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {

                private FaceDetector faceDetector;
                private int detectorWidth, detectorHeight;
                // 防止高耗时的计算操作执行过多
                private final AtomicBoolean busy = new AtomicBoolean(false);

                // Next slot of eyeDistances to overwrite; wraps to 0 once it reaches the array
                // length.
                private int historyIndex = 0; // 数组索引
                // Last four eye distances, truncated to int; zero slots count as empty and are
                // left out of the average.
                private final int[] eyeDistances = new int[4];
                // Starts as DOWN so the first drop below the threshold counts as a rep.
                private TYPE direction = TYPE.DOWN; // 运动的方向 。   DOWN代表从上往下运动；UP代表从下往上运动

                private FaceDetector.Face[] faces = new FaceDetector.Face[1];//这个类封装人脸识别的结果。

                @Override
                public void onPreviewFrame(byte[] frameData, Camera camera) {

            // Re-queued first, so the next frame can arrive even when this one is skipped below.
            LSPushUpManager.this.camera.addCallbackBuffer(frameBuffer); // 将这个缓存添加到回调缓冲队列中
            // Frames within 200 ms of the last processed one are dropped, capping work at about
            // five frames a second.
            if (frameData == null || frameData.length <= 0 || (System.currentTimeMillis() - lastFrameTime) <= 200) {
                return;
            }

            lastFrameTime = System.currentTimeMillis();

            frameCount++;

            // raw
            Camera.Size size = camera.getParameters().getPreviewSize(); // 获取预览大小
            @SuppressWarnings("ConstantConditions") final int w = size.width; // 宽度
            final int h = size.height;

            // Drops this frame while an earlier one is still being processed; the flag is cleared
            // at the end of the method.
            if (!busy.compareAndSet(false, true)) { // 如果忙，不要叨扰我
                return;
            }

            YuvImage yuv = new YuvImage(frameData, ImageFormat.NV21, w, h, null); // 将帧数据转换成YUV420 图片

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Goes through JPEG because BitmapFactory cannot decode raw NV21; quality 100 keeps
            // the loss small.
            yuv.compressToJpeg(new Rect(0, 0, w, h), 100, baos);// 对YuvImage 进行压缩
            byte[] rawImage = baos.toByteArray();//compressToJpeg 压缩结果
            baos.reset();

            BitmapFactory.Options options = new BitmapFactory.Options();
            // The platform FaceDetector also only accepts RGB_565 bitmaps.
            options.inPreferredConfig = Bitmap.Config.RGB_565; // 用16位色以减少内存开销
            Bitmap image = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length, options);

            // 旋转处理
            if (image != null){
            // Yields a rotated copy so faces are upright for the detector; a 90 or 270 degree
            // rotation swaps width and height.
            image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), rotationMatrix, false);
            }

            // 使用Android自带的人脸识别
            if (faceDetector == null || detectorWidth != image.getWidth() || detectorHeight != image.getHeight()) {
                faceDetector = new FaceDetector(image.getWidth(), image.getHeight(), 1);//宽、高、人脸数量
                detectorWidth = image.getWidth();
                detectorHeight = image.getHeight();
            }
            int numberFound = faceDetector.findFaces(image, faces);// 在图片中搜索人脸，填充在结果数组里面，返回找到的人脸数
            PushUpLog.log("** " + numberFound);

            if (numberFound > 0) {

                // States are reported only on change, so the listener sees -1 once when a face
                // appears and -2 once when it is lost.
                if (null != listener && pushUpState != -1) {
                    pushUpState = -1;
                    listener.onPushUpCount(pushUpState);
                }
                // Only the first face is used; eyesDistance is in pixels of the rotated bitmap.
                if (faces.length>0 && faces[0] !=null){
                    recordEyeDistance(faces[0].eyesDistance());
                }
            }else {
                if (null != listener && pushUpState != -2) {
                    pushUpState = -2;
                    listener.onPushUpCount(pushUpState);
                }
            }
            image.recycle();
            busy.set(false);
        }

        // Counts a rep each time direction flips from DOWN to UP. A reading below 80% of the
        // history average means UP, above the average means DOWN, and in between the direction is
        // kept, so small jitter is not counted. Example: history 50,50,50,50 averages 50; a
        // reading of 38 is under 40, so DOWN turns to UP and the count rises. With empty history
        // the average is 0, so any reading sets DOWN.
        private void recordEyeDistance(float currentDistance) {

            PushUpLog.log("眼距：" + currentDistance);

            int averageEyeDistance = 0;
            int eyeDistanceSum = 0,count=0;
            for (int i = 0; i < eyeDistances.length; i++) { //遍历过去所有本地记录的眼距
                if (eyeDistances[i] > 0) { //如果有记录
                    eyeDistanceSum += eyeDistances[i]; //所有眼距加在一起
                    count++;
                }
            }
            // Integer division truncates: a sum of 101 over 2 entries gives 50.
            if (count > 0) { //有记录时才求平均
                averageEyeDistance = eyeDistanceSum / count; //算出过去所有的平均眼距
            }

            TYPE newDirection = direction;
            if (currentDistance < averageEyeDistance * 0.8) {
                newDirection = TYPE.UP; //眼距变小（远离屏幕），判断为 从下往上运动
                // Compared with the direction before this reading, so staying UP over several
                // frames counts only once.
                if (newDirection != direction) {
                    ++pushUpCount;
                    if (null != listener) {
                        listener.onPushUpCount(pushUpCount);
                    }
                    PushUpLog.log("count ==>" + pushUpCount);
                }
            } else if (currentDistance > averageEyeDistance) {
                newDirection = TYPE.DOWN; //眼距变大（靠近屏幕），判断为 从上往下运动
            }

            if (historyIndex == eyeDistances.length) { //索引到头
                historyIndex = 0;
            }
            // Stored after the comparison, so the reading does not shift the average it was tested
            // against.
            eyeDistances[historyIndex] = (int) currentDistance; //替换上最新的眼距
            ++historyIndex;

            if (newDirection != direction) {
                direction = newDirection;
            }
        }
    };

    /**
     * Reset by startMeasure and flipped by the preview callback when a face appears or is lost.
     */
    private int pushUpState = -2; // -2 未检测到人脸 　 -1 检测到人脸


    /**
     * 用户摄像头处理的核心方法 ； 保证相机Preview预览的时候展示“正向效果”
     *  通过相机类Camera的setDisplayOrientation()方法来设置相机显示方向，相机显示方向是通过设置相机的旋转角度来实现的；
     *  计算后置摄像头旋转角度的方法为：
     *      rotateDegree = (info.orientation - rotateDegreeRelevantToNatural + 360)%360；
     *  前置摄像头旋转角度的计算方法为：（360 - (info.orientation + rotateDegreeRelevantToNatural) % 360 ）%  360
     * @param rotateDegreeRelevantToNatural 屏幕方向，Surface.ROTATION_0 ~ Surface.ROTATION_270
     * @param info 系统相机信息类：CameraInfo
     */
    public void setCameraDisplayOrientation(int rotateDegreeRelevantToNatural, Camera.CameraInfo info) {
        int rotateDegreeRelevantToAndroidDisplayImpl; // 屏幕方向的角度值
        // Values outside the four Surface rotations are treated as 0 degrees.
        switch (rotateDegreeRelevantToNatural) {
            case Surface.ROTATION_0:
                rotateDegreeRelevantToAndroidDisplayImpl = 0;
                break;
            case Surface.ROTATION_90:
                rotateDegreeRelevantToAndroidDisplayImpl = 90;
                break;
            case Surface.ROTATION_180:
                rotateDegreeRelevantToAndroidDisplayImpl = 180;
                break;
            case Surface.ROTATION_270:
                rotateDegreeRelevantToAndroidDisplayImpl = 270;
                break;
            default:
                rotateDegreeRelevantToAndroidDisplayImpl = 0;
                break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Example for a front camera: sensor at 270 with ROTATION_0 gives (360 - 270 % 360) %
            // 360 = 90.
            result = (360 - (info.orientation + rotateDegreeRelevantToAndroidDisplayImpl) % 360) % 360;
        } else {
            // Example for a back camera: sensor at 90 with ROTATION_90 gives (90 - 90 + 360) % 360
            // = 0.
            result = (info.orientation - rotateDegreeRelevantToAndroidDisplayImpl + 360) % 360;
        }

        // 图像旋转矩阵取显示方向的反向，使人脸在图像中保持正向
        int mRotationDegree = result;
        rotationMatrix = new Matrix();
        // A result of 90 gives a 270 degree matrix rotation and 270 gives 90, while 0 and 180 are
        // used as they are.
        switch (mRotationDegree) {
            case 90:
                rotationMatrix.postRotate(270.0f);
                break;
            case 270:
                rotationMatrix.postRotate(90.0f);
                break;
            default:
                rotationMatrix.postRotate(mRotationDegree);
        }


        // Needs camera to be open; startMeasure calls this right after Camera.open.
        camera.setDisplayOrientation(result);
    }
}
