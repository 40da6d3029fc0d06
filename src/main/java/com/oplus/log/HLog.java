/*
 * Static entry point that sends log lines to a shared SystemLogger, turns trace recording on and
 * off, and decides whether a user-trace order is due for upload before passing it to the
 * UploadManager. All state sits in public static fields that outside code must assign before these
 * methods take effect. Each method checks only the field it needs: logging falls back to android
 * Log when the logger is null, and recording or upload calls do nothing when their field is null.
 * The upload path runs from uploadPendingTrace, which checks the config, the time window and the
 * upload records, into sendUpload.
 */
package com.oplus.log;

import android.util.Log;

import com.oplus.log.uploader.UploadManager;
import com.usertrace.cdo.usertrace.domain.dto.UserTraceConfigDto;

import logging.SystemLogger;

import records.UploadRecords;

import tracing.TraceRecorder;

import usertrace.TraceConfigHolder;

public class HLog {
    protected static final String TAG = "NearX-HLog";

    /**
     * Supplies the fallback trace config when uploadPendingTrace is given null; left null, that
     * call returns without doing anything.
     */
    public static TraceConfigHolder configProvider;
    public static SystemLogger logger;
    public static TraceRecorder traceRecorder;

    /**
     * Provides the business and subType for every upload, and is dereferenced without a null check
     * wherever uploadManager is non-null.
     */
    public static Settings settings;
    public static boolean enabled;
    public static int logLevel;
    public static Settings.IFlushCallback flushCallback;

    public static UploadManager uploadManager;

    public static final int[] codeTable = {
            0x21, 0x20, 0x23, 0x22, 0x25, 0x24, 0x27, 0x26, 0x29, 0x28,
            0x21, 0x20, 0x23, 0x22, 0x25, 0x24
    };

    /**
     * Only checks uploadManager, so settings must already be set for this call to work.
     */
    public static void requestCdnUploadCheck(UploadManager.UploadCheckerForCdnListener listener) {
        if (uploadManager != null) {
            uploadManager.sendMessageForUploadCheckerForCdn(settings.getBusiness(),listener);
        }
    }

    /**
     * Before initialization the message still goes out, at error level with an uninitialized
     * prefix, so early output is not lost.
     */
    public static void debug(String msg) {
        if (logger == null) {
            Log.e(TAG, "HLog未初始化-->" + msg);
        }else {
            logger.d(TAG, msg);
        }
    }

    public static void debugWithTag(String tag, String msg) {
        if (logger == null) {
            Log.e(tag, "HLog未初始化-->" + msg);
        }else {
            logger.d(tag, msg);
        }
    }

    public static void errorWithTag(String tag, String msg) {
        if (logger == null) {
            Log.e(tag, "HLog未初始化-->" + msg);
        }else {
            logger.e(tag, msg);
        }
    }

    /**
     * true calls start and false calls stop; nothing happens while traceRecorder is null.
     */
    public static void setRecording(boolean recording) {
        if (traceRecorder != null) {
            if (recording) {
                traceRecorder.start();
            } else {
                traceRecorder.stop();
            }
        }
    }

    public static Settings getSettings() {
        return settings;
    }

    public static void info(String tag, String msg) {
        if (logger == null) {
            Log.e(tag, "HLog未初始化-->" + msg);
        }else {
            logger.i(tag, msg);
        }
    }

    /**
     * isServerConfig only decides whether the skip and start reasons are logged; the checks and
     * the upload run the same either way.
     */
    public static void uploadPendingTrace(UserTraceConfigDto userTraceConfigDto,boolean isServerConfig) {
        if (userTraceConfigDto == null) {
            if (configProvider == null) {
                return;
            }
            userTraceConfigDto = configProvider.getConfig();
        }
        if (userTraceConfigDto == null) {
            if (isServerConfig) {
                info(TAG, "Don't need to upload log,no available userTraceConfigDto");
            }
            return;
        }

        // 如果当前的时间小于订单截止时间减缓冲时间 就直接return
        if (System.currentTimeMillis() < userTraceConfigDto.getEndTime() - 1000 * 60) {
            if (isServerConfig) {
                info(TAG, "Don't need to upload log,not yet to upload");
            }
            return;
        }

        // 检测上传记录中，该订单号是否被上传过了
        if (UploadRecords.getInstance().hasUploaded(userTraceConfigDto.getTraceId())) {
            if (isServerConfig) {
                info(TAG, "Don't need to upload log,current userTraceConfigDto has been uploaded");
            }
            return;
        }
        if (isServerConfig) {
            info(TAG, "start to upload log," + userTraceConfigDto.getTraceId());
            debug("uploading , configDto:" + userTraceConfigDto);
        }
        // 调用上传的方法
        sendUpload(settings.getBusiness(),
                "" + userTraceConfigDto.getTraceId(),
                userTraceConfigDto.getBeginTime(),
                userTraceConfigDto.getEndTime(),
                userTraceConfigDto.getForce() == 0,
                settings.getSubType(),
                new UploadManager.UploaderListener() {
                    // Both callbacks only log the outcome.
                    @Override
                    public void onUploaderSuccess() {
                        info(TAG, "HLog has uploaded successfully.");
                    }

                    @Override
                    public void onUploaderFailed(String msg) {
                        errorWithTag(TAG, "HLog failed to upload Log," + msg);
                    }
                });
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * 开启上传log
     *
     * @param business       接入业务方
     * @param traceId        订单key
     * @param beginTimestamp 订单创建的时间戳
     * @param endTimestamp   订单结束时间戳
     * @param saveRemote     是否保存到远端
     * @param paramList      业务子类型subType
     */
    public static void sendUpload(String business, // 接入业务方
                                  String traceId, // 订单key
                                  long beginTimestamp, // 订单创建的时间戳
                                  long endTimestamp, // 订单结束时间戳
                                  boolean saveRemote,  // 是否保存到远端
                                  String paramList, // 业务子类型subType
                                  UploadManager.UploaderListener listener) {
        // A null listener is only logged here; it is still handed to the manager below.
        if (listener == null) {
            Log.e(TAG, "UploaderListener为空");
        }
        // When uploadManager is null the request is dropped without any message.
        if (uploadManager != null) {
            uploadManager.setUploaderListener(listener);
            UploadManager.UploadBody body = new UploadManager.UploadBody(business, beginTimestamp, endTimestamp, saveRemote, traceId,paramList);
            uploadManager.sendMessageForUpload(body, 0L);
        }
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static Settings.IFlushCallback getFlushCallback() {
        return flushCallback;
    }

    public static void warn(String tag, String msg) {
        if (logger == null) {
            Log.e(tag, "HLog未初始化-->" + msg);
        } else {
            logger.w(tag, msg);
        }
    }
}
