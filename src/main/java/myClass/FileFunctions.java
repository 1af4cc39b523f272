/*
 * Helpers that read a file as UTF-8 JSON, overwrite a file with UTF-8 text, and list file names in
 * a directory. Read and write failures are printed, not thrown.
 */
package myClass;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FileFunctions {//文件操作
    /**
     * Returns null if the file is missing, unreadable or not a JSON object. The whole file is read
     * with a single read call into a buffer sized to the file length.
     */
    public JSONObject ReadFile(String dir)throws JSONException {//文件分析函数
        JSONObject Event = null;
        try {
            File file = new File(dir);//存取地址
            FileInputStream in = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            in.read(buffer);
            in.close();
            String string = new String(buffer, "UTF-8");
            Event = new JSONObject(string);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Event;
    }

    public void WriteFile(String dir,String newevent)throws IOException {//文件写入函数
        try{
            // Creates the file or truncates an existing one, so the new text replaces the old
            // content.
            FileOutputStream outputStream = new FileOutputStream(dir);
            outputStream.write(newevent.getBytes("UTF-8"));//写入文件
            outputStream.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns null when path is not a listable directory. Otherwise it returns every name except
     * test.json, which may be an empty list.
     */
    public List getAllFileNames(String path) {//将指定地址下除test.json外的所有文件名存放到List里
        List list = new ArrayList<>();
        File file = new File(path);
        File[] array = file.listFiles();
        if(array == null){
            System.out.println("没有存档");
            return null;
        }
        for (int i = 0; i < array.length; i++) {
            if (!array[i].getName().equals("test.json"))
                list.add(array[i].getName());
        }
        return list;
    }
}
