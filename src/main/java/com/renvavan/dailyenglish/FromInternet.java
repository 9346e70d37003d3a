package com.renvavan.dailyenglish;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FromInternet {
	/**
	 * Returns the server-reported Content-Length, not the number of bytes written. That is -1 when
	 * the length is unknown and 0 if opening the connection or the body fails. The body is saved
	 * to external storage under /demoteacher/filename.
	 */
	public static int downloadFile(URL url,String filename){
	    InputStream input = null;
	    int ByteSize=0;
	    try {
	        // Content-Length comes from this connection. openStream below opens a second request
	        // for the body.
	        HttpURLConnection conexion = (HttpURLConnection)url.openConnection();
	        ByteSize = conexion.getContentLength();
	        conexion.disconnect();
	    } catch (IOException e1) {
	        return ByteSize;
	    }
	    try {
	        input = new BufferedInputStream(url.openStream());
	    } catch (IOException e) {
	        e.printStackTrace();
	        return 0;
	    }
	    //Path where we are going to create the file.
	    String yol=Environment.getExternalStorageDirectory().getAbsolutePath();
	    OutputStream output = null;
	    if (!utils.doesDirectoryExist("/demoteacher"))
	    	utils.MakeDirectory("/demoteacher");
	    //We create the file.
	    try {
	        String dosya=yol+"/demoteacher/"+filename;
	        output = new FileOutputStream(dosya);
	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	    }
	        byte data[] = new byte[1024];
	    long total = 0;
	    int count;
	    try {
	        // Copies in 1024-byte chunks until read returns -1 at end of stream.
	        while ((count = input.read(data)) != -1) {
	            total += count;
	            output.write(data, 0, count);
	        }
	        output.flush();
	        output.close();
	        input.close();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    return ByteSize;
	}
}
