/*
 * Presents event 1045, where the player may set one of up to four kinds of trap, paid for in
 * material and food, or ignore it. onCreate reads the save and takes the current material and food
 * counts and the cage durability. It enables each button only if those counts cover its cost, and
 * adds the bear trap and cage buttons only once event 1022 has been chosen. Every choice except
 * ignore stores the trap kind in event 1046's n, makes 1046 certain and deducts the cost. Each
 * handler then writes the save, drops this event from the list, sorts it, and starts the Activity
 * ArrayCase gives for the new head.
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

import main.ArrayCase;
import main.ArraySort;

import myClass.FileFunctions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class E1045Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileFunctions FF = new FileFunctions();
        File dir = getFilesDir();   // 拿到应用文件夹
        Intent intentE = getIntent();
        // 取出之前传递的数组
        final ArrayList<String> eventArray = intentE.getStringArrayListExtra("arr");
        System.out.println("1045"+eventArray);
        try {
            final JSONObject jsonObject = FF.ReadFile(dir.getPath()+"/cd/jdcunzhang.json");  // 读取本地存储的jdcunzhang.json文件
            JSONObject jPeoples = jsonObject.getJSONObject("Population");
            JSONArray Peoples = jPeoples.getJSONArray("People");
            JSONObject jResource = jsonObject.getJSONObject("resource");
            // Several lookups run before setContentView; if any of them throws JSONException, the
            // screen gets no layout at all.
            setContentView(R.layout.activity_event);
            TextView EventText = findViewById(R.id.tv_dscb);  // 获取布局控件编号
            JSONObject event1045 = jsonObject.getJSONObject("1045");
            String eventName = event1045.get("eventName").toString();
            EventText.setText(eventName);
            LinearLayout LLButtons = findViewById(R.id.ll_bts);  // 动态按钮放置区域编号
            // 根据1017事件是否已选设置背景
            if(jsonObject.getJSONObject("1017").get("chosen").toString().equals("true")) {
                LinearLayout EventLayout = findViewById(R.id.main);  // 获取布局控件编号
                EventLayout.setBackgroundResource(R.mipmap.red);  // 更改背景为图片
            }
            else {
                LinearLayout EventLayout = findViewById(R.id.main);  // 获取布局控件编号
                EventLayout.setBackgroundResource(R.mipmap.village);  // 更改背景为图片
            }
            final Button BT_trap1 = new Button(this);   // 放置捕兽夹按钮1
            final Button BT_trap2 = new Button(this);   // 挖陷阱按钮2
            final Button BT_trap3 = new Button(this);   // 放置捕熊夹按钮3
            final Button BT_trap4 = new Button(this);   // 诱捕笼按钮4
            final Button BT_ignore = new Button(this);   // 忽略按钮
            BT_trap1.setBackgroundResource(R.drawable.bt_selector);  // 更改按钮背景为图片
            BT_trap2.setBackgroundResource(R.drawable.bt_selector);
            BT_trap3.setBackgroundResource(R.drawable.bt_selector);
            BT_trap4.setBackgroundResource(R.drawable.bt_selector);
            BT_ignore.setBackgroundResource(R.drawable.bt_selector);
            // Only trap1, trap2 and ignore get their text here; trap3 and trap4 are labelled
            // inside the 1022 branch.
            BT_trap1.setText("放置捕兽夹。（需要消耗2份材料和1份食物）");
            BT_trap2.setText("挖陷阱。（需要消耗1份材料和2份食物）");
            BT_ignore.setText("忽略。");
            LLButtons.addView(BT_trap1);
            LLButtons.addView(BT_trap2);

            // The counts are parsed once, here. Every handler below computes the new totals from
            // these captured values, not from the JSON at click time.
            final Integer drug = Integer.parseInt(jResource.getJSONObject("drug").get("count").toString());
            final Integer material = Integer.parseInt(jResource.getJSONObject("material").get("count").toString());
            // Every kind of trap needs food, so with food 0 all trap buttons are disabled and only
            // ignore stays usable.
            final Integer food = Integer.parseInt(jResource.getJSONObject("food").get("count").toString());
            final int durability = Integer.parseInt(event1045.get("durability").toString());
            // 根据不同状况设置按钮是否可点
            Boolean Feat = false;
            // A button is disabled when either resource falls short. With material 1 and food 5,
            // trap1 needs 2 material and is disabled, while trap2 needs 1 material and 2 food and
            // stays enabled.
            Feat = (material<2)||(food<1);
            if(Feat) {
                BT_trap1.setEnabled(false); //设置按钮不可点击
            }
            Feat = (material<1)||(food<2);
            if(Feat) {
                BT_trap2.setEnabled(false); //设置按钮不可点击
            }

            // Without 1022 chosen, trap3 and trap4 are never added to the layout, so their
            // listeners below can never fire even though they are attached.
            if(jsonObject.getJSONObject("1022").get("chosen").toString().equals("true")) { // 判断1022事件是否已选
                // 显示第二组按钮
                BT_trap3.setText("放置捕熊夹。（需要消耗25份材料和5份食物）");
                LLButtons.addView(BT_trap3);
                LLButtons.addView(BT_trap4);
                // With material 30 and food 4 the bear trap is disabled, since 4 is below the 5
                // food it needs.
                Feat = (material<25)||(food<5);
                if(Feat) {
                    BT_trap3.setEnabled(false); //设置按钮不可点击
                }
                // A durability of 0 means a fresh cage costs 10 material. Any positive durability
                // lets the cage be reused for food alone, and the label changes to match.
                if(durability == 0) {       // 当诱捕笼已经被全部损坏掉时
                    BT_trap4.setText("放置诱捕笼。（需要消耗10份材料和1份食物）");
                    Feat = (material<10)||(food<1);
                    if(Feat) {
                        BT_trap4.setEnabled(false); //设置按钮不可点击
                    }
                }
                else {                      // 当诱捕笼还有耐久时
                    BT_trap4.setText("放置诱捕笼。（需要消耗1份食物）");
                    Feat = (food<1);
                    if(Feat) {
                        BT_trap4.setEnabled(false); //设置按钮不可点击
                    }
                }
            }
            LLButtons.addView(BT_ignore);
            // This zeroing is only in memory. It reaches the file through whichever handler
            // writes, including ignore, which saves nothing else.
            event1045.put("prob","0");

            // All five handlers follow the same order: drop the head, edit and write the save,
            // then sort and start the next Activity.
            BT_trap1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The head is removed before the try, so the move to the next event happens
                    // even if the JSON edits or the write fail.
                    eventArray.remove(0);   // 从数组中删除本场景
                    System.out.println(eventArray.toString());

                    try {
                        jsonObject.getJSONObject("1046").put("n", "1");
                        // n = 1表示安装的是捕兽夹
                        jsonObject.getJSONObject("1046").put("prob", "100");
                        // 下一轮必然是1046

                        // 消耗资源
                        jResource.getJSONObject("material").put("count", "" + (material - 2));
                        jResource.getJSONObject("food").put("count", "" + (food - 1));
                        FileFunctions FF = new FileFunctions();
                        // The save is written before Sort, which is given the same path, so the
                        // file it receives already holds 1046's new n and prob.
                        FF.WriteFile(dir.getPath()+"/cd/jdcunzhang.json",jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    ArraySort AS = new ArraySort();
                    AS.Sort(eventArray,dir.getPath()+"/cd/jdcunzhang.json");    // 排序
                    // 获取场景
                    ArrayCase AC = new ArrayCase();
                    Class<?> Scene = AC.TriEvent(eventArray.get(0).toString());
                    // 设置一个Activity到Activity间的跳转
                    Intent intent = new Intent(E1045Activity.this,Scene);
                    intent.putExtra("arr",eventArray);  // 传递数组
                    startActivity(intent);
                    finish();
                }
            });
            BT_trap2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventArray.remove(0);   // 从数组中删除本场景
                    System.out.println(eventArray.toString());

                    try {
                        // Trap2 swaps the costs of trap1: it takes 1 material and 2 food, so
                        // material 4 and food 6 are saved as "3" and "4".
                        jsonObject.getJSONObject("1046").put("n", "2");
                        // n = 2表示安装的是陷阱
                        jsonObject.getJSONObject("1046").put("prob", "100");
                        jResource.getJSONObject("material").put("count",""+(material-1));
                        jResource.getJSONObject("food").put("count",""+(food-2));

                        FileFunctions FF = new FileFunctions();
                        FF.WriteFile(dir.getPath()+"/cd/jdcunzhang.json",jsonObject.toString());


                        // 下一轮肯定是1046了
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    ArraySort AS = new ArraySort();
                    AS.Sort(eventArray,dir.getPath()+"/cd/jdcunzhang.json");    // 排序
                    ArrayCase AC = new ArrayCase();
                    Class<?> Scene = AC.TriEvent(eventArray.get(0).toString());
                    // 设置一个Activity到Activity间的跳转
                    Intent intent = new Intent(E1045Activity.this,Scene);
                    intent.putExtra("arr",eventArray);  // 传递数组
                    startActivity(intent);
                    finish();
                }
            });
            BT_trap3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventArray.remove(0);   // 从数组中删除本场景
                    System.out.println(eventArray.toString());

                    try {
                        // For the bear trap, material 30 and food 8 become "5" and "3".
                        jsonObject.getJSONObject("1046").put("n", "3");
                        // n = 3表示安装的是捕熊夹
                        jsonObject.getJSONObject("1046").put("prob", "100");
                        jResource.getJSONObject("material").put("count",""+(material-25));
                        jResource.getJSONObject("food").put("count",""+(food-5));

                        FileFunctions FF = new FileFunctions();
                        FF.WriteFile(dir.getPath()+"/cd/jdcunzhang.json",jsonObject.toString());

                        // 下一轮肯定是1046了
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    ArraySort AS = new ArraySort();
                    AS.Sort(eventArray,dir.getPath()+"/cd/jdcunzhang.json");    // 排序
                    ArrayCase AC = new ArrayCase();
                    Class<?> Scene = AC.TriEvent(eventArray.get(0).toString());
                    // 设置一个Activity到Activity间的跳转
                    Intent intent = new Intent(E1045Activity.this,Scene);
                    intent.putExtra("arr",eventArray);  // 传递数组
                    startActivity(intent);
                    finish();
                }
            });
            BT_trap4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventArray.remove(0);   // 从数组中删除本场景
                    System.out.println(eventArray.toString());

                    try {
                        jsonObject.getJSONObject("1046").put("n", "4");
                        // n = 4表示安装的是诱捕笼
                        jsonObject.getJSONObject("1046").put("prob", "100");

                        // durability is the value read in onCreate, so the branch taken always
                        // matches the label and enabling check shown on the button.
                        if(durability == 0) {       // 当诱捕笼已经被全部损坏掉时
                            jResource.getJSONObject("material").put("count",""+(material-10));
                            jResource.getJSONObject("food").put("count",""+(food-1));
                            // Building a new cage costs 10 material and 1 food and sets durability
                            // to "10"; for example, material 12 and food 2 become "2" and "1".
                            jsonObject.getJSONObject("1045").put("durability","10");
                        }
                        else {                      // 当诱捕笼还有耐久时
                            jResource.getJSONObject("food").put("count",""+(food-1));   // 消耗食物
                            // Reusing the cage costs one food and one point of durability:
                            // durability 3 becomes "2", and once it reaches "0" the next visit
                            // asks for a new cage.
                            jsonObject.getJSONObject("1045").put("durability",""+(durability-1));
                        }
                        FileFunctions FF = new FileFunctions();
                        FF.WriteFile(dir.getPath()+"/cd/jdcunzhang.json",jsonObject.toString());

                        // 下一轮肯定是1046了
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    ArraySort AS = new ArraySort();
                    AS.Sort(eventArray,dir.getPath()+"/cd/jdcunzhang.json");    // 排序
                    ArrayCase AC = new ArrayCase();
                    Class<?> Scene = AC.TriEvent(eventArray.get(0).toString());
                    // 设置一个Activity到Activity间的跳转
                    Intent intent = new Intent(E1045Activity.this,Scene);
                    intent.putExtra("arr",eventArray);  // 传递数组
                    startActivity(intent);
                    finish();

                }
            });
            // Ignoring changes no resources and leaves 1046 as it was; the only edit it saves is
            // 1045's prob of "0", made in onCreate.
            BT_ignore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventArray.remove(0);   // 从数组中删除本场景
                    System.out.println(eventArray.toString());

                    try {
                        FileFunctions FF = new FileFunctions();
                        // Only IOException can come from this block, so it is the only exception
                        // caught.
                        FF.WriteFile(dir.getPath()+"/cd/jdcunzhang.json",jsonObject.toString());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    ArraySort AS = new ArraySort();
                    AS.Sort(eventArray,dir.getPath()+"/cd/jdcunzhang.json");    // 排序
                    ArrayCase AC = new ArrayCase();
                    // get(0) needs at least one id left in the list after Sort.
                    Class<?> Scene = AC.TriEvent(eventArray.get(0).toString());
                    Intent intent = new Intent(E1045Activity.this,Scene);
                    intent.putExtra("arr",eventArray);  // 传递数组
                    startActivity(intent);
                    finish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
