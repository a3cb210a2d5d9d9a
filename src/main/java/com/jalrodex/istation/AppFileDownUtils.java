/*
 * Downloads an update package on a background thread into a Download folder on external storage
 * and shows progress in a custom notification. On success it opens the package installer for the
 * file. run builds the target path and the notification, then calls downloadFile, which streams
 * the HTTP body to disk and rewrites the shared RemoteViews and Notification fields whenever the
 * percentage changes. Failures from either step are reported to the caller's Handler as
 * UPDATE_FAILURE messages. Construct it with the activity and handler, then call start() so run
 * executes off the UI thread.
 */
package com.jalrodex.istation;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppFileDownUtils extends  Thread {
  private MainActivity mContext;
  /**
   * Created once in the constructor and sent after each failure report; its what field is never
   * set, so it carries 0.
   */
  private Message msg;
  /**
   * Name of the folder created under the external storage root; the downloaded file is always
   * written directly inside it.
   */
  private final String APP_FOLDER = "Download"; 
  
  /**
   * Matches the UPDATE_FAILURE code that MainActivity's handler checks; that handler then shows a
   * failure alert in the page.
   */
  private static final int UPDATE_FAILURE = 1;   
  
  private NotificationManager mNotifManager;  
  /**
   * run builds mDownNotification and mContentView before it calls downloadFile, and every progress
   * update reuses them, so downloadFile must not run before run has set them.
   */
  private Notification mDownNotification;  
  private RemoteViews mContentView;  
  
  private Handler mHandler;
  private String mDownloadUrl;
  private String mFileName;
  
  public AppFileDownUtils(MainActivity context,Handler handler,String downloadurl,String filename){    
      this.mHandler = handler;                                  
      this.msg = new Message();              
      this.mContext = context;      
      this.mDownloadUrl = downloadurl;
      this.mFileName    = filename;
      // downloadFile uses this manager to post and cancel the progress notification.
      this.mNotifManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
  }  
      
  public void run () {        
      try {            
              File sdcardDir = Environment.getExternalStorageDirectory();
              File folder = new File(sdcardDir+File.separator+APP_FOLDER);      
              
              // If mkdir fails, opening the FileOutputStream later throws, and downloadFile
              // returns false.
              if (!folder.exists()) {
                 folder.mkdir();
              }      
              
              // Comparing canonical paths rejects a name such as "../x.apk" that resolves outside
              // the folder. The trailing separator stops a sibling folder such as "Download2" from
              // passing the prefix test.
              File saveFilePath = new File(folder, mFileName); 
              String folderPath = folder.getCanonicalPath() + File.separator;
              if (!saveFilePath.getCanonicalPath().startsWith(folderPath)) {
                  throw new IOException("Invalid file name: " + mFileName);
              }

              // The notification is only built here; downloadFile first posts it, with id
              // R.id.downLoadIcon, when the first chunk arrives.
              NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);  
              mBuilder.setSmallIcon(android.R.drawable.stat_sys_download);  
              mBuilder.setContentTitle("爱站台升级");
              mBuilder.setTicker("爱站台升级包下载中");
              mBuilder.setNumber(102);
              mBuilder.setAutoCancel(true);
              mBuilder.setContentIntent(PendingIntent.getActivity(mContext, 0, new Intent(), 0));  
               
              // The custom layout holds the icon, the percent text and the progress bar that
              // downloadFile rewrites.
              mContentView = new RemoteViews(mContext.getPackageName(), R.layout.custom_notification);  
              mContentView.setImageViewResource(R.id.downLoadIcon, android.R.drawable.stat_sys_download);    
              mBuilder.setContent(mContentView);                     
              mDownNotification = mBuilder.build();  
  
               //下载              
              boolean downSuc = downloadFile(this.mDownloadUrl, saveFilePath);                                                
              //判断是否下载成功                     
              if(downSuc){                 
                  // Hands the saved file to whichever activity handles the APK MIME type; the
                  // NEW_TASK flag starts that activity in its own task.
                  Uri uri = Uri.fromFile(saveFilePath);           
                  Intent installIntent = new Intent(Intent.ACTION_VIEW);
                  installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);         
                  installIntent.setDataAndType(uri,"application/vnd.android.package-archive");
                  mContext.startActivity(installIntent);                                    
              }else{
                  // The failure path sends two messages: UPDATE_FAILURE, then msg, whose what is
                  // 0.
                  Message downingMsg = new Message();                     
                  downingMsg.what = UPDATE_FAILURE;                      
                  mHandler.sendMessage(downingMsg);                   
                  mHandler.sendMessage(msg);                
              }                            
          }catch (Exception e) {   
              // Any exception, including the invalid-name IOException above, is reported the same
              // way as a failed download.
              Log.e("", "AppFileDownUtils catch Exception:", e);
              Message downingMsg = new Message();                     
              downingMsg.what = UPDATE_FAILURE;                      
              mHandler.sendMessage(downingMsg);                   
              mHandler.sendMessage(msg);             
       }
  }     
      
  /**  
   * 下载文件  
   * Return 下载是否成功  
   */           
  public boolean downloadFile(String downloadurl,File file) {             
      URL url;           
      InputStream inputStream = null;             
      HttpURLConnection conn;            
      FileOutputStream outputStream = null;             
      byte[] buffer;             
      int downFileSize,fileSize;                 
      downFileSize = 0;             
      buffer = new byte[1024];   
      // Holds the last percent shown; starting at -1 makes the first chunk always update the
      // notification, even at 0%.
      int tempProgress = -1;
      
      try {               
          url = new URL(downloadurl);                                             
          conn = (HttpURLConnection) url.openConnection();                                    
          if (conn == null) 
          {                                         
              return false;                                    
          } 
          else 
          {                 
              // Only a read timeout is set, so each read may wait up to 10 seconds for data.
              conn.setReadTimeout(10000);                                       
              conn.setRequestMethod("GET");                                           
              conn.setDoInput(true);                 
              conn.connect();                                            
              // Any status other than 200 skips the body and falls through to return false; no
              // streams have been opened at that point.
              if (conn.getResponseCode() == 200) 
              {                     
                  // The Content-Length header is the denominator for the percentage.
                  fileSize = conn.getContentLength();                                                  
                  inputStream = conn.getInputStream();                     
                  outputStream = new FileOutputStream(file);                                                              
                   //下载                                                    
                  for (int count = 0; (count = inputStream.read(buffer)) != -1;) 
                  {                                                                            
                      downFileSize += count;                                            
                      // The percent is computed in double and then truncated. With a 2048-byte
                      // body, the first 1024-byte read gives 50 and the second gives 100.
                      int progress = (int) (((downFileSize * 100.0) / fileSize));
                                            
                      //下载文件到本地文件                                                                        
                      outputStream.write(buffer, 0, count);                                                
                      
                      synchronized (this) 
                      {         
                          // When the byte count exactly equals the content length, the
                          // notification is cancelled instead of updated, so the last chunk never
                          // shows 100%.
                          if(downFileSize==fileSize)
                          {
                              mNotifManager.cancel(R.id.downLoadIcon);
                          }
                          else if (tempProgress != progress)
                          {
                              // Rewrites the shared RemoteViews and re-posts the same Notification
                              // object. Redrawing only when the percent changes limits this to
                              // about 100 notify calls per download.
                              mContentView.setTextViewText(R.id.progressPercent, progress+"%");
                              mContentView.setProgressBar(R.id.downLoadProgress, 100, progress, false);                                          
                              mNotifManager.notify(R.id.downLoadIcon, mDownNotification);
                              tempProgress = progress;
                          }
                      }                                                    
                  }                                          
                  // Closing here on success is repeated by the finally block, and closing an
                  // already closed stream has no effect.
                  outputStream.flush();   
                  outputStream.close();                                   
                  inputStream.close();                                          
                  return true;                            
              }                   
          }                                      
      } catch (Exception e) {                                 
          Log.e("downloadFile", "downloadFile catch Exception:", e);                 
      } finally {
          try {
              if (outputStream != null) outputStream.close();
              if (inputStream != null) inputStream.close();
          } catch (IOException e) {
          }
      }                             
          // Reached on a null connection, a non-200 response or any exception; a partly written
          // file stays on disk.
          return false;                                
      } 
}
