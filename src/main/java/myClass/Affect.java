/*
 * Removes the first event from the given queue and prints it, or prints a message when the queue
 * is empty.
 */
package myClass;

import java.util.ArrayList;

import org.json.JSONException;

public class Affect {
    public void Affect(ArrayList EventQueue) throws JSONException {
        if (EventQueue.size()==0){
            System.out.println("数组为空");
        }
        else if (EventQueue.size()>0) {
            System.out.println("移除了"+EventQueue.get(0));
            EventQueue.remove(0);
        }
        else
            System.out.println("无事件");
    }
}
