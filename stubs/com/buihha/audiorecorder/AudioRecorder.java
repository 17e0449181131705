/*
 * Stand-in for the voice recorder of com.buihha.audiorecorder (an MP3 recorder library
 * that no registry serves). It is a device stand-in: it records nothing real, but
 * start() starts a "recording", stop() stops it and writes a valid WAV file of silence
 * as long as the recording lasted, and getFilePath() gives that file's path.
 */
package com.buihha.audiorecorder;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class AudioRecorder {

  private static final String TAG = "AudioRecorder";
  private static final int SAMPLE_RATE = 8000;
  private static final long MAX_MILLIS = 60 * 1000L;

  private String filePath = "";
  private long startTime;
  private boolean recording;

  /** 开始录音，写入新文件（文件随即存在，内容为空） */
  public void start() throws IOException {
    File dir = new File(System.getProperty("java.io.tmpdir"), "audiorecorder");
    if (!dir.isDirectory() && !dir.mkdirs()) {
      throw new IOException("cannot create " + dir);
    }
    File file = new File(dir, "voice_" + System.currentTimeMillis() + ".wav");
    filePath = file.getAbsolutePath();
    writeWav(file, 0);
    startTime = System.currentTimeMillis();
    recording = true;
    Log.i(TAG, "recording (stand-in) to " + filePath);
  }

  /** 停止录音：文件中写入与录音时长相同的静音 */
  public void stop() throws IOException {
    if (!recording) {
      return;
    }
    recording = false;
    long millis = Math.max(0, Math.min(MAX_MILLIS, System.currentTimeMillis() - startTime));
    writeWav(new File(filePath), (int) (millis * SAMPLE_RATE / 1000));
    Log.i(TAG, "recorded (stand-in) " + millis + " ms to " + filePath);
  }

  /** 最近一次录音的文件路径（还没有录音时为 ""） */
  public String getFilePath() {
    return filePath;
  }

  /** 写入 WAV 文件（8 kHz 单声道 8 位 PCM），内容为 samples 个静音采样 */
  private static void writeWav(File file, int samples) throws IOException {
    OutputStream out = new FileOutputStream(file);
    try {
      out.write(new byte[] {'R', 'I', 'F', 'F'});
      writeInt(out, 36 + samples);
      out.write(new byte[] {'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
      writeInt(out, 16);
      writeShort(out, 1);
      writeShort(out, 1);
      writeInt(out, SAMPLE_RATE);
      writeInt(out, SAMPLE_RATE);
      writeShort(out, 1);
      writeShort(out, 8);
      out.write(new byte[] {'d', 'a', 't', 'a'});
      writeInt(out, samples);
      byte[] silence = new byte[4096];
      java.util.Arrays.fill(silence, (byte) 0x80);
      for (int left = samples; left > 0; left -= silence.length) {
        out.write(silence, 0, Math.min(left, silence.length));
      }
    } finally {
      out.close();
    }
  }

  private static void writeInt(OutputStream out, int v) throws IOException {
    out.write(v & 0xff);
    out.write((v >> 8) & 0xff);
    out.write((v >> 16) & 0xff);
    out.write((v >> 24) & 0xff);
  }

  private static void writeShort(OutputStream out, int v) throws IOException {
    out.write(v & 0xff);
    out.write((v >> 8) & 0xff);
  }
}
