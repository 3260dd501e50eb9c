/*
 * Uploads one or more local files one after another and reports all their results through one
 * ReqCallback. Each public entry point takes a File, path strings, LocalMedia picks or a picker
 * result Intent. It turns that input into a list of File or AddTrendsGridBean, sets uploadCount to
 * the list's size and starts the private uploadFile chain at index 0. The chain uploads each item
 * through UserService, fills the shared resultList, and ends with onSuccess after the last item or
 * with onFail at the first failure.
 */
package com.zallero.findmee.home.service;

import android.content.Intent;
import android.text.TextUtils;

import com.zallero.findmee.chat.bean.UploadFileBean;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.personal.entity.AddTrendsGridBean;
import com.zallero.findmee.personal.service.UserService;
import com.zallero.findmee.utils.FileUtil;
import com.zallero.findmee.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FileUploadService {
    /**
     * Results gathered in upload order. The same list object is handed to onSuccess and is cleared
     * again when any later chain starts at index 0.
     */
    private List<UploadFileBean> resultList = new ArrayList<>();
    /**
     * Number of items the chain must upload before it reports success. Each entry point sets it to
     * its list's size just before starting at index 0.
     */
    private int uploadCount = 0;
    /**
     * A File goes straight into the chain as a one-item list. Any other value is wrapped the same
     * way and sorted by type in uploadFiles.
     */
    public  synchronized <T> void uploadFile(T data, ReqCallback<List<UploadFileBean>> reqCallback) {
        ArrayList<T> list = new ArrayList<>();
        list.add(data);
        if (data instanceof File) {
            uploadCount = list.size();
            uploadFile(list, 0, reqCallback);
        } else {
            uploadFiles(list,  reqCallback);
        }
    }

    public synchronized <T> void uploadFiles(ArrayList<T> list, ReqCallback<List<UploadFileBean>> reqCallback) {
        // An empty list returns at once and calls neither callback method.
        if (list.size() == 0) {
            return;
        }
        // Only the first element picks the branch. A type that matches no branch uploads nothing
        // and never calls back.
        T first = list.get(0);
        if (first instanceof LocalMedia) {
            // PictureSelector packs the picks into a result Intent, which the Intent overload then
            // handles.
            uploadFiles(PictureSelector.putIntentResult((List<LocalMedia>) list), reqCallback);
        } else if (first instanceof String) {
            List<AddTrendsGridBean> addTrendsGridBeanList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                String url = (String) list.get(i);
                AddTrendsGridBean addTrendsGridBean = new AddTrendsGridBean();
                addTrendsGridBean.url = url;
                addTrendsGridBean.coverUrl = url;
                // A string counts as a video if it contains ".mp4" anywhere, so "a/clip.mp4" gives
                // true and "a/photo.jpg" gives false.
                addTrendsGridBean.isVideo = url.contains(".mp4");
                addTrendsGridBeanList.add(addTrendsGridBean);
            }
            uploadCount = addTrendsGridBeanList.size();
            uploadFile(addTrendsGridBeanList, 0, reqCallback);
        } else if (first instanceof File) {
            uploadCount = list.size();
            uploadFile(list, 0, reqCallback);
        }
    }

    /**
     * Builds the upload list either from the picker result or from videoPath and coverPath extras,
     * then starts the chain.
     */
    public synchronized void uploadFiles(Intent data, ReqCallback<List<UploadFileBean>> reqCallback){
        List<AddTrendsGridBean> addTrendsGridBeanList = new ArrayList<>();
        // TextUtils.isEmpty treats a missing extra (null) and "" alike, so both go to the picker
        // result branch.
        if (TextUtils.isEmpty(data.getStringExtra("videoPath"))) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // With nothing selected the list stays empty, so the chain below returns without
            // calling back.
            if (selectList.size() != 0) {
                // mimeType is read through reflection
                Class mediaClass = selectList.get(0).getClass();
                String mimeType = "";
                try {
                    Field field = mediaClass.getDeclaredField("mimeType");
                    field.setAccessible(true);
                    mimeType = (String) field.get(selectList.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any image type (jpeg, png, webp, gif...) is an image. If the reflection fails,
                // mimeType stays "" and the selection falls through to the video branch.
                if (mimeType != null && mimeType.startsWith("image/")) {
                    for (LocalMedia localMedia : selectList) {
                        AddTrendsGridBean addTrendsGridBean = new AddTrendsGridBean();
                        // A compressed pick uploads its compressed file and any other pick uploads
                        // its cut path. url copies that path because the chain reads url.
                        if (localMedia.isCompressed()) {
                            addTrendsGridBean.coverUrl = localMedia.getCompressPath();
                        } else {
                            addTrendsGridBean.coverUrl = localMedia.getCutPath();
                        }
                        addTrendsGridBean.url = addTrendsGridBean.coverUrl;
                        addTrendsGridBean.isVideo = false;
                        addTrendsGridBeanList.add(addTrendsGridBean);
                    }
                } else {
                    // Only the first selection is used, and the text after the last dot decides:
                    // "x/clip.v2.mp4" or "x/CLIP.MP4" give "mp4". Any other ending uploads nothing
                    // and is reported through onFail.
                    String[] pathSlice = selectList.get(0).getPath().split("\\.");
                    String pathType = pathSlice[pathSlice.length - 1];
                    if (pathType.equalsIgnoreCase("mp4")) {
                        LocalMedia localMedia = selectList.get(0);
                        AddTrendsGridBean addTrendsGridBean = new AddTrendsGridBean();
                        addTrendsGridBean.url = localMedia.getPath();
                        addTrendsGridBean.coverUrl = localMedia.getPath();
                        addTrendsGridBean.isVideo = true;
                        addTrendsGridBeanList.clear();
                        addTrendsGridBeanList.add(addTrendsGridBean);
                    } else {
                        reqCallback.onFail(-1, "不支持的视频格式");
                        return;
                    }
                }
            }
        } else {
            // A recorded video arrives as path extras. url takes videoPath and coverUrl takes
            // coverPath, which may differ.
            AddTrendsGridBean addTrendsGridBean = new AddTrendsGridBean();
            addTrendsGridBean.url = data.getStringExtra("videoPath");
            addTrendsGridBean.coverUrl = data.getStringExtra("coverPath");
            addTrendsGridBean.isVideo = true;
            addTrendsGridBeanList.clear();
            addTrendsGridBeanList.add(addTrendsGridBean);
        }
        uploadCount = addTrendsGridBeanList.size();
        uploadFile(addTrendsGridBeanList, 0, reqCallback);
    }

    /**
     * Index i is the next item to upload. Each success calls this again with i + 1 from inside the
     * UserService callback. With two items: i = 0 clears resultList and uploads item 0, its
     * success calls i = 1, whose success calls i = 2. That equals uploadCount 2, so the two
     * results go to onSuccess.
     */
    private synchronized <T> void uploadFile(List<T> list, int i, ReqCallback<List<UploadFileBean>> reqCallback) {
        if (list.size() == 0) {
            return;
        }
        if (i == 0) {
            resultList.clear();
        }
        // The end test uses uploadCount, not list.size(), so callers must set it before starting
        // at 0.
        if (i == uploadCount) {
            reqCallback.onSuccess(resultList);
        } else {
            T instance = list.get(i);
            // Elements that are not File are cast to AddTrendsGridBean and uploaded from the file
            // at their url path.
            File upLoadFile = instance instanceof File ? (File) instance : FileUtil.getFileByPath(((AddTrendsGridBean) list.get(i)).url);
            int position = i + 1;
            new UserService().uploadFile(upLoadFile, new ReqCallback<UploadFileBean>() {
                @Override
                public void onSuccess(UploadFileBean result) {
                    resultList.add(result);
                    uploadFile(list, position, reqCallback);
                }

                @Override
                public void onFail(int errno, String errmsg) {
                    // A failure ends the chain, so no later item is uploaded. onFail gets the
                    // upload's code and message, and the same message is shown as a toast.
                    reqCallback.onFail(errno, errmsg);
                    ToastUtil.showShortToastCenter(errmsg);
                }
            });
        }
    }
}
