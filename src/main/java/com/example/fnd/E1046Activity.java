/*
 * Shows one random outcome of a set trap and applies the player's choice to the save file.
 * onCreate reads the JSON save from the app's files directory. It uses event 1046's "n" value to
 * pick the trap type and event 1026's "chosen" flag to pick an odds table, then rolls 0 to 99 to
 * set the description, the reward fields and which buttons appear. Each button handler drops the
 * head of the event list it was started with, may edit the shared JSON tree, and writes the tree
 * back to the same path. It then passes the list and path to the sort helper and starts the
 * activity the case helper maps the new head to, before finishing itself.
 */
package com.example.fnd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import main.ArrayCase;
import main.ArraySort;

import myClass.FileFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class E1046Activity extends AppCompatActivity {
    int busy=0,injured=0,thirsty1=0,thirsty2=0,thirsty3=0,thirsty4=0,thirsty5=0,hungry1=0,hungry2=0,hungry3=0,hungry4=0,hungry5=0,ill1=0,ill2=0,ill3=0,ill4=0,ill5=0;
    /**
     * Rewards chosen by the roll in onCreate. They are fields rather than locals because the
     * branches assign them before the click listeners are built, and anonymous classes can only
     * read effectively final locals. Each stays 0 unless its branch sets it, so a catch leaves
     * recycleFood and recycleMaterial at 0, and pressing the matching button then adds nothing for
     * them.
     */
    int makeFood=0,recycleFood=0,recycleMaterial=0;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //get game file from game path
        //获取游戏文件的存储路径（游戏存档）
        final File dir = getFilesDir();
        //获取事件列表
        final ArrayList eventArray = getIntent().getStringArrayListExtra("arr");
        System.out.println("1046"+eventArray);
        try {
            //build JSONObjects
            //初始化JSONObjects
            FileFunctions JF = new FileFunctions();
            // The save lives under the app's internal files directory at /cd/jdcunzhang.json, and
            // every handler writes back to this same path. All the objects below are views into
            // this one parsed tree, so a put on any of them changes what json.toString() later
            // writes.
            JSONObject json = JF.ReadFile(dir.getPath()+"/cd/jdcunzhang.json");
            // getJSONObject throws JSONException when a key is absent, which jumps straight to the
            // catch at the end of onCreate, before setContentView, so no layout is set. Events
            // 1045 and 1038 are fetched only because the handlers change their prob.
            final JSONObject e1046 = json.getJSONObject("1046");
            final JSONObject e1045 = json.getJSONObject("1045");
            final JSONObject e1026 = json.getJSONObject("1026");
            final JSONObject e1038 = json.getJSONObject("1038");
            json.getJSONObject("Population");
            final JSONObject resource = json.getJSONObject("resource");
            final JSONObject food = resource.getJSONObject("food");
            final JSONObject material = resource.getJSONObject("material");

            // Any value other than the exact string "false" selects the second table in every
            // branch below. That table gives more catches and fewer empty results.
            String chosen =e1026.get("chosen").toString();
            // Counts are stored as strings, hence toString and parseInt. A non-numeric value
            // throws NumberFormatException, which the JSONException catch below does not cover.
            // These snapshots are what the handlers add rewards to.
            int Nfood = Integer.parseInt(food.get("count").toString());
            int Nmaterial = Integer.parseInt(material.get("count").toString());
            // Trap type: 1 to 4 each have their own outcome tables. Any other value leaves the
            // placeholder text and adds no button.
            int evNumber = Integer.parseInt(e1046.get("n").toString());
            // Stored as the integer 0 only in memory. It reaches disk only when a handler writes
            // the whole tree, and the bt4 handler writes it this way without replacing it with the
            // string "0".
            e1046.put("prob",0);

            //Build UI
            //建立UI
            setContentView(R.layout.activity_event);
            final TextView dscb = findViewById(R.id.tv_dscb);
            // The string comparison means only a stored "true" gives the red background, and
            // anything else gives the village one. A missing "1017" throws JSONException.
            boolean isRed =json.getJSONObject("1017").get("chosen").toString().equals("true");
            if (isRed==true){
                LinearLayout layout = findViewById(R.id.main);
                layout.setBackgroundResource(R.mipmap.red);
            } else {
                LinearLayout layout = findViewById(R.id.main);
                layout.setBackgroundResource(R.mipmap.village);
            }


            //Construct buttons
            //创建按钮
            LinearLayout ll_bts = findViewById(R.id.ll_bts);
            // All five buttons are created and get listeners below, but only those a branch adds
            // to ll_bts are shown and can be clicked. bt1 makes food, bt2 continues, bt3 recycles,
            // bt4 leaves the trap and bt5 keeps a cat.
            Button bt1 = new Button(this);
            Button bt2 = new Button(this);
            Button bt3 = new Button(this);
            Button bt4 = new Button(this);
            Button bt5 = new Button(this);
            bt1.setBackgroundResource(R.drawable.bt_selector);
            bt2.setBackgroundResource(R.drawable.bt_selector);
            bt3.setBackgroundResource(R.drawable.bt_selector);
            bt4.setBackgroundResource(R.drawable.bt_selector);
            bt5.setBackgroundResource(R.drawable.bt_selector);

            //Set up event
            //选择按钮并创建事件
            dscb.setText("???"+evNumber);
            if (evNumber==1) {
                // nextInt(100) gives 0 to 99 evenly, so the gap between two successive thresholds
                // is that outcome's chance in percent. For example, rnd = 42 passes rnd<40 as
                // false and rnd<45 as true, giving a sheep worth 50 food.
                int rnd =new Random().nextInt(100);
                // Table with chosen "false": rabbit 10%, lamb 10%, fawn 10%, piglet 10%, sheep 5%,
                // calf 5%, trap lost 10%, bait gone 15% and empty 25%.
                if (chosen.equals("false")) {
                if (rnd<10) {
                    dscb.setText("捕兽夹抓到了一只兔子。");
                    makeFood=2;
                    bt1.setText("做成食物");
                    ll_bts.addView(bt1);
                } else if (rnd<20) {
                    dscb.setText("捕兽夹抓到了一只小羊羔。");
                    makeFood=30;
                    bt1.setText("做成食物");
                    ll_bts.addView(bt1);
                } else if (rnd<30) {
                    dscb.setText("捕兽夹抓到了一只小鹿。");
                    makeFood=50;
                    bt1.setText("做成食物");
                    ll_bts.addView(bt1);
                } else if (rnd<40) {
                    dscb.setText("捕兽夹抓到了一只小猪崽。");
                    makeFood=50;
                    bt1.setText("做成食物");
                    ll_bts.addView(bt1);
                } else if (rnd<45) {
                    dscb.setText("捕兽夹抓到了一只羊。");
                    makeFood=50;
                    bt1.setText("做成食物");
                    ll_bts.addView(bt1);
                } else if (rnd<50) {
                    dscb.setText("捕兽夹抓到了一只小牛犊。");
                    makeFood=50;
                    bt1.setText("做成食物");
                    ll_bts.addView(bt1);
                } else if (rnd<60) {
                    // Lost trap: only the continue button is added, and no reward field is set.
                    dscb.setText("捕兽夹不见了，留下了一些血迹。");
                    bt2.setText("继续");
                    ll_bts.addView(bt2);
                } else if (rnd<75) {
                    // Bait gone: recycleMaterial is set but recycleFood stays 0, so recycling
                    // returns material only. No leave-in-place button is offered here.
                    dscb.setText("捕兽夹没有抓到猎物，但诱饵不见了。");
                    recycleMaterial=1;
                    bt3.setText("回收");
                    ll_bts.addView(bt3);
                } else {
                    // Empty trap: recycling returns 1 food and 1 material, or bt4 leaves it
                    // without any resource change.
                    dscb.setText("没有猎物光顾捕兽夹。");
                    recycleMaterial=1;
                    recycleFood=1;
                    bt3.setText("回收");
                    bt4.setText("继续放着");
                    ll_bts.addView(bt3);
                    ll_bts.addView(bt4);
                }

                } else {
                    // Richer table: the lamb, fawn and piglet each rise to 15%, sheep and calf to
                    // 10%, a deer worth 70 is added at 5%, empty drops to 20%, and the lost-trap
                    // outcome is gone.
                    if (rnd<10) {
                        dscb.setText("捕兽夹抓到了一只兔子。");
                        makeFood=2;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<25) {
                        dscb.setText("捕兽夹抓到了一只小羊羔。");
                        makeFood=30;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<40) {
                        dscb.setText("捕兽夹抓到了一只小鹿。");
                        makeFood=50;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<55) {
                        dscb.setText("捕兽夹抓到了一只小猪崽。");
                        makeFood=50;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<65) {
                        dscb.setText("捕兽夹抓到了一只羊。");
                        makeFood=50;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<75) {
                        dscb.setText("捕兽夹抓到了一只小牛犊。");
                        makeFood=50;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<80) {
                        dscb.setText("捕兽夹抓到了一头鹿。");
                        makeFood=70;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else  {
                        dscb.setText("没有猎物光顾捕兽夹。");
                        recycleMaterial=1;
                        recycleFood=1;
                        bt3.setText("回收");
                        bt4.setText("继续放着");
                        ll_bts.addView(bt3);
                        ll_bts.addView(bt4);
                    }

                }

            }else if (evNumber==2){
                // Second trap type. Here the food values run up to 100 for a cow, and a failed
                // trap offers only continue.
                int rnd =new Random().nextInt(100);
                // Catch chances are 5% each for lamb, fawn, piglet and calf, then 3% sheep, 3%
                // deer, 2% pig and 2% cow, for 30% in total. A damaged trap takes 10%, and 60% is
                // empty.
                if (chosen.equals("false")) {
                    if (rnd<5) {
                        dscb.setText("有一只小羊羔落入陷阱。");
                        makeFood=30;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<10) {
                        dscb.setText("有一只小鹿落入陷阱。");
                        makeFood=40;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<15) {
                        dscb.setText("有一只小猪崽落入陷阱。");
                        makeFood=50;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<20) {
                        dscb.setText("有一只小牛犊落入陷阱。");
                        makeFood=50;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<23) {
                        dscb.setText("有一只羊落入陷阱。");
                        makeFood=50;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<26) {
                        dscb.setText("有一头鹿落入陷阱。");
                        makeFood=70;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<28) {
                        dscb.setText("有一头猪落入陷阱。");
                        makeFood=75;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<30) {
                        dscb.setText("有一头牛落入陷阱。");
                        makeFood=100;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    }else if (rnd<40) {
                        dscb.setText("陷阱损坏了，没有捉住猎物。");
                        bt2.setText("继续");
                        ll_bts.addView(bt2);
                    } else  {
                        dscb.setText("没有猎物光顾陷阱。");
                        recycleMaterial=1;
                        recycleFood=1;
                        bt3.setText("回收");
                        bt4.setText("继续放着");
                        ll_bts.addView(bt3);
                        ll_bts.addView(bt4);
                    }

                }else {
                    // Here lamb, fawn, piglet and calf are 10% each, sheep, deer, pig and cow 5%
                    // each, so catches total 60% and 40% is empty. There is no damaged outcome.
                    if (rnd<10) {
                        dscb.setText("有一只小羊羔落入陷阱。");
                        makeFood=30;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<20) {
                        dscb.setText("有一只小鹿落入陷阱。");
                        makeFood=40;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<30) {
                        dscb.setText("有一只小猪崽落入陷阱。");
                        makeFood=50;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<40) {
                        dscb.setText("有一只小牛犊落入陷阱。");
                        makeFood=50;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<45) {
                        dscb.setText("有一只羊落入陷阱。");
                        makeFood=50;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<50) {
                        dscb.setText("有一头鹿落入陷阱。");
                        makeFood=70;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<55) {
                        dscb.setText("有一头猪落入陷阱。");
                        makeFood=75;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<60) {
                        dscb.setText("有一头牛落入陷阱。");
                        makeFood=100;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else  {
                        dscb.setText("没有猎物光顾陷阱。");
                        recycleMaterial=1;
                        recycleFood=1;
                        bt3.setText("回收");
                        bt4.setText("继续放着");
                        ll_bts.addView(bt3);
                        ll_bts.addView(bt4);
                    }

                }
            }else if (evNumber==3){
                // Third trap type, with the largest rewards. Its empty result recycles 20 material
                // and 4 food instead of 1 and 1.
                int rnd =new Random().nextInt(100);
                // Lamb, fawn, piglet and calf are 10% each, then sheep, deer, pig, cow, tiger and
                // bear 5% each, for 70% catches and 30% empty. The bear gives the most food, 200.
                if (chosen.equals("false")) {
                    if (rnd<10) {
                        dscb.setText("捕熊夹抓到了一只小羊羔。");
                        makeFood=30;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<20) {
                        dscb.setText("捕熊夹抓到了一只小鹿。");
                        makeFood=50;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<30) {
                        dscb.setText("捕熊夹抓到了一只小猪崽。");
                        makeFood=50;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<40) {
                        dscb.setText("捕兽夹抓到了一只小牛犊。");
                        makeFood=50;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<45) {
                        dscb.setText("捕熊夹抓到了一只羊。");
                        makeFood=50;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<50) {
                        dscb.setText("捕熊夹抓到了一只鹿。");
                        makeFood=70;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<55) {
                        dscb.setText("捕熊夹抓到了一头猪。");
                        makeFood=75;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<60) {
                        dscb.setText("捕熊夹抓到了一头牛。");
                        makeFood=100;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<65) {
                        dscb.setText("捕熊夹抓到了一头老虎。");
                        makeFood=100;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<70) {
                        dscb.setText("捕熊夹抓到了一头熊。");
                        makeFood=200;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else  {
                        dscb.setText("没有猎物光顾捕兽夹。");
                        recycleMaterial=20;
                        recycleFood=4;
                        bt3.setText("回收");
                        bt4.setText("继续放着");
                        ll_bts.addView(bt3);
                        ll_bts.addView(bt4);
                    }

                }else {
                    // Sheep, deer, pig and cow rise to 10% each, tiger and bear stay at 5%, and an
                    // elephant calf worth 250 takes 2%. Only rnd from 92 to 99, 8%, is empty.
                    if (rnd<10) {
                        dscb.setText("捕熊夹抓到了一只小羊羔。");
                        makeFood=30;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<20) {
                        dscb.setText("捕熊夹抓到了一只小鹿。");
                        makeFood=50;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<30) {
                        dscb.setText("捕熊夹抓到了一只小猪崽。");
                        makeFood=50;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<40) {
                        dscb.setText("捕兽夹抓到了一只小牛犊。");
                        makeFood=50;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<50) {
                        dscb.setText("捕熊夹抓到了一只羊。");
                        makeFood=50;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<60) {
                        dscb.setText("捕熊夹抓到了一只鹿。");
                        makeFood=70;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<70) {
                        dscb.setText("捕熊夹抓到了一头猪。");
                        makeFood=75;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<80) {
                        dscb.setText("捕熊夹抓到了一头牛。");
                        makeFood=100;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<85) {
                        dscb.setText("捕熊夹抓到了一头老虎。");
                        makeFood=100;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<90) {
                        dscb.setText("捕熊夹抓到了一头熊。");
                        makeFood=200;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<92) {
                        dscb.setText("捕熊夹抓到了一头小象。");
                        makeFood=250;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else  {
                        dscb.setText("没有猎物光顾捕兽夹。");
                        recycleMaterial=20;
                        recycleFood=4;
                        bt3.setText("回收");
                        bt4.setText("继续放着");
                        ll_bts.addView(bt3);
                        ll_bts.addView(bt4);
                    }
                }


            } else if (evNumber==4){
                // Fourth trap type. Its first 15% slot depends on the stored "cat" flag of event
                // 1046, and get("cat") throws JSONException if that key is missing.
                int rnd =new Random().nextInt(100);
                if (chosen.equals("false")) {
                    if (rnd<15) {
                        // Once a cat has been kept (flag "true"), the same slot yields a rabbit
                        // instead. Otherwise it is a cat, with both the food button and bt5 to
                        // keep it.
                        if (e1046.get("cat").toString().equals("true")) {
                            dscb.setText("诱捕笼抓到了一只兔子。");
                            makeFood=2;
                            bt1.setText("做成食物");
                            ll_bts.addView(bt1);
                        } else {
                            dscb.setText("诱捕笼抓到了一只猫。");
                            makeFood=2;
                            bt1.setText("做成食物");
                            bt5.setText("抓来捉老鼠");
                            ll_bts.addView(bt1);
                            ll_bts.addView(bt5);
                        }
                    } else if (rnd<30) {
                        dscb.setText("诱捕笼抓到了一只小羊羔。");
                        makeFood=30;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<45) {
                        dscb.setText("诱捕笼抓到了一只小鹿。");
                        makeFood=50;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<60) {
                        dscb.setText("诱捕笼抓到了一只小猪崽。");
                        makeFood=50;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<70) {
                        dscb.setText("诱捕笼抓到了一只羊。");
                        makeFood=50;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<80) {
                        dscb.setText("诱捕笼抓到了一只小牛犊。");
                        makeFood=50;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else  {
                        dscb.setText("没有猎物光顾诱捕笼。");
                        recycleMaterial=1;
                        recycleFood=1;
                        bt3.setText("回收");
                        bt4.setText("继续放着");
                        ll_bts.addView(bt3);
                        ll_bts.addView(bt4);
                    }

                }else {
                    // Same as the other table except that sheep and calf rise to 15% each, so only
                    // 10% is empty.
                    if (rnd<15) {
                        if (e1046.get("cat").toString().equals("true")) {
                            dscb.setText("诱捕笼抓到了一只兔子。");
                            makeFood=2;
                            bt1.setText("做成食物");
                            ll_bts.addView(bt1);
                        } else {
                            dscb.setText("诱捕笼抓到了一只猫。");
                            makeFood=2;
                            bt1.setText("做成食物");
                            bt5.setText("抓来捉老鼠");
                            ll_bts.addView(bt1);
                            ll_bts.addView(bt5);
                        }
                    } else if (rnd<30) {
                        dscb.setText("诱捕笼抓到了一只小羊羔。");
                        makeFood=30;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<45) {
                        dscb.setText("诱捕笼抓到了一只小鹿。");
                        makeFood=50;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<60) {
                        dscb.setText("诱捕笼抓到了一只小猪崽。");
                        makeFood=50;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<75) {
                        dscb.setText("诱捕笼抓到了一只羊。");
                        makeFood=50;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else if (rnd<90) {
                        dscb.setText("诱捕笼抓到了一只小牛犊。");
                        makeFood=50;
                        bt1.setText("做成食物");
                        ll_bts.addView(bt1);
                    } else  {
                        dscb.setText("没有猎物光顾诱捕笼。");
                        recycleMaterial=1;
                        recycleFood=1;
                        bt3.setText("回收");
                        bt4.setText("继续放着");
                        ll_bts.addView(bt3);
                        ll_bts.addView(bt4);
                    }

                }
            }



            //Deal with button action
            //处理按钮行为
            bt1.setOnClickListener(new View.OnClickListener() {
                // Make food: adds makeFood to the food snapshot, marks event 1046's prob "0" and
                // 1045's "100", saves, then moves on to the next event.
                @Override
                public void onClick(View v) {
                    System.out.println(eventArray);
                    // Removes the current event from the head of the list passed in the "arr"
                    // extra. The list must hold at least one more event, or get(0) below throws
                    // IndexOutOfBoundsException. If the extra is missing, the list is null and
                    // this call throws.
                    eventArray.remove(0);

                    try {
                        e1046.put("prob","0");
                        e1045.put("prob","100");

                        // Written back as a string to match how counts are read. For example, 120
                        // food with a deer (makeFood 70) stores "190".
                        food.put("count",""+ (Nfood + makeFood));

                        //Write changes to file
                        //把修改写入文件
                        FileFunctions JF = new FileFunctions();
                        JF.WriteFile(dir.getPath()+"/cd/jdcunzhang.json", json.toString());
                    } catch (JSONException | IOException e) {
                        // A failed put or write is only logged, and the handler still moves on to
                        // the next event, so the change may not be saved.
                        e.printStackTrace();
                    }
                    //Choose next event
                    //选择下一个事件
                    new ArraySort().Sort(eventArray, dir.getPath()+"/cd/jdcunzhang.json");
                    Intent intent = new Intent(E1046Activity.this, new ArrayCase().TriEvent(eventArray.get(0).toString()));
                    intent.putExtra("arr", eventArray);
                    startActivity(intent);
                    // Finishing keeps this event screen from staying on the back stack under the
                    // next one.
                    finish();
                }
            });
            // Recycle: adds recycleFood and recycleMaterial to the snapshots. Their values depend
            // on the branch taken, for example 0 food and 1 material when the bait was gone.
            bt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println(eventArray);
                    eventArray.remove(0);
                    try {
                        e1046.put("prob","0");
                        e1045.put("prob","100");
                        food.put("count",""+ (Nfood + recycleFood));
                        // For example, an empty third-type trap with 35 material stores "55" here
                        // and adds 4 to food.
                        material.put("count",""+ (Nmaterial + recycleMaterial));
                        FileFunctions JF = new FileFunctions();
                        JF.WriteFile(dir.getPath()+"/cd/jdcunzhang.json", json.toString());
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                    new ArraySort().Sort(eventArray, dir.getPath()+"/cd/jdcunzhang.json");
                    Intent intent = new Intent(E1046Activity.this, new ArrayCase().TriEvent(eventArray.get(0).toString()));
                    intent.putExtra("arr", eventArray);
                    startActivity(intent);
                    finish();
                }
            });
            // Leave in place: no resource or prob is changed here. The write saves the tree as
            // loaded, together with the integer prob 0 put in onCreate, and event 1045's prob
            // keeps its stored value.
            bt4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println(eventArray);
                    eventArray.remove(0);
                    try {
                        FileFunctions JF = new FileFunctions();
                        JF.WriteFile(dir.getPath()+"/cd/jdcunzhang.json", json.toString());
                    } catch ( IOException e) {
                        e.printStackTrace();
                    }
                    new ArraySort().Sort(eventArray, dir.getPath()+"/cd/jdcunzhang.json");
                    Intent intent = new Intent(E1046Activity.this, new ArrayCase().TriEvent(eventArray.get(0).toString()));
                    intent.putExtra("arr", eventArray);
                    startActivity(intent);
                    finish();
                }
            });
            // Continue after a lost or damaged trap: it clears event 1046's prob and raises 1045's
            // without touching any resource.
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println(eventArray);
                    try {
                        e1046.put("prob","0");
                        e1045.put("prob","100");
                        // Here the removal sits inside the try after the puts. It still happens
                        // whether or not the write fails, since puts of plain strings on existing
                        // objects do not throw.
                        eventArray.remove(0);
                        FileFunctions JF = new FileFunctions();
                        JF.WriteFile(dir.getPath()+"/cd/jdcunzhang.json", json.toString());
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                    new ArraySort().Sort(eventArray, dir.getPath()+"/cd/jdcunzhang.json");
                    Intent intent = new Intent(E1046Activity.this, new ArrayCase().TriEvent(eventArray.get(0).toString()));
                    intent.putExtra("arr", eventArray);
                    startActivity(intent);
                    finish();
                }
            });
            // Keep the cat: gives no food and instead records the cat.
            bt5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println(eventArray);
                    try {
                        e1046.put("prob","0");
                        e1045.put("prob","100");
                        // Stored as the string "true", which is exactly what the fourth-type
                        // branches compare against, so later rolls in that 15% slot give a rabbit.
                        // Event 1038's prob is also set to "0".
                        e1046.put("cat","true");
                        e1038.put("prob","0");
                        eventArray.remove(0);
                        FileFunctions JF = new FileFunctions();
                        JF.WriteFile(dir.getPath()+"/cd/jdcunzhang.json", json.toString());
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                    new ArraySort().Sort(eventArray, dir.getPath()+"/cd/jdcunzhang.json");
                    Intent intent = new Intent(E1046Activity.this, new ArrayCase().TriEvent(eventArray.get(0).toString()));
                    intent.putExtra("arr", eventArray);
                    startActivity(intent);
                    finish();
                }
            });


        } catch (JSONException e) {
            // Any missing key or JSONException during setup ends here, with only a printed stack
            // trace and no buttons wired.
            e.printStackTrace();
        }

    }

}
