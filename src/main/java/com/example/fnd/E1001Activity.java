/*
 * Shows event 1001, where the player either sends villagers to the market or ignores the event.
 * Sending opens a MyDialog with a count spinner built from the population state counts. Confirming
 * marks that many people as away, gives them a random share of the village money, schedules event
 * 1002 six hours later with that money, saves the file and moves to the next queued event.
 * Ignoring only drops 1001 from the queue and moves on without touching the save file. The
 * handlers share the final locals captured from the single read of the save in onCreate, plus the
 * dispatchNum field.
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

import main.ArrayCase;
import main.ArraySort;
import main.MyDialog;

import myClass.FileFunctions;
import myClass.PopulationData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class E1001Activity extends AppCompatActivity {
    /**
     * Per-category counts copied from PopulationData in onCreate. The hungry, thirsty and ill
     * groups keep indices 1 to 5 of their arrays; busy and injured keep index 1.
     */
    int busy = 0;
    int injured = 0;
    int thirsty1 = 0;
    int thirsty2 = 0;
    int thirsty3 = 0;
    int thirsty4 = 0;
    int thirsty5 = 0;
    int hungry1 = 0;
    int hungry2 = 0;
    int hungry3 = 0;
    int hungry4 = 0;
    int hungry5 = 0;
    int ill1 = 0;
    int ill2 = 0;
    int ill3 = 0;
    int ill4 = 0;
    int ill5 = 0;

    /**
     * Number of people chosen in the dispatch dialog. It is set to the spinner position + 1 and
     * counted down while people are marked as away.
     */
    private int dispatchNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);

        final File dir = getFilesDir();
        final ArrayList<String> eventArray = getIntent().getStringArrayListExtra("arr");
        System.out.println("1001" + eventArray);

        TextView tvDscb = this.findViewById(R.id.tv_dscb);
        LinearLayout root = this.findViewById(R.id.ll_bts);
        LinearLayout mainLayout = this.findViewById(R.id.main);
        mainLayout.setBackgroundResource(R.mipmap.village2);

        Button bt1 = new Button(E1001Activity.this);
        Button bt2 = new Button(E1001Activity.this);
        bt1.setText("派人去看看");
        bt2.setText("忽略");
        bt1.setBackgroundResource(R.drawable.bt_selector);
        bt2.setBackgroundResource(R.drawable.bt_selector);
        root.addView(bt1);
        root.addView(bt2);

        //读取文件
        try {
            // The whole save is read once. The listeners below change this same JSONObject tree,
            // so the edits to evt1001, evt1002, resource and peopleArray all go out in one file
            // write.
            JSONObject data = new FileFunctions().ReadFile(dir.getPath() + "/cd/jdcunzhang.json");
            final JSONObject evt1001 = data.getJSONObject("1001");
            final JSONObject evt1002 = data.getJSONObject("1002");
            JSONObject People = data.getJSONObject("Population");
            final JSONObject resource = data.getJSONObject("resource");
            final JSONArray peopleArray = People.getJSONArray("People");

            int busyData[] = new PopulationData().GetBusyData(peopleArray);
            int injuredData[] = new PopulationData().GetInjuredData(peopleArray);
            int hungryData[] = new PopulationData().GetHungryData(peopleArray);
            int thirstyData[] = new PopulationData().GetThirstyData(peopleArray);
            final int illData[] = new PopulationData().GetIllData(peopleArray);
            // Declared final because the dispatch listener reads statesData[0] as the number of
            // people who can be sent.
            final int statesData[] = new PopulationData().GetStatesData(peopleArray);
            busy = busyData[1];
            injured = injuredData[1];
            hungry1 = hungryData[1];
            hungry2 = hungryData[2];
            hungry3 = hungryData[3];
            hungry4 = hungryData[4];
            hungry5 = hungryData[5];
            thirsty1 = thirstyData[1];
            thirsty2 = thirstyData[2];
            thirsty3 = thirstyData[3];
            thirsty4 = thirstyData[4];
            thirsty5 = thirstyData[5];
            ill1 = illData[1];
            ill2 = illData[2];
            ill3 = illData[3];
            ill4 = illData[4];
            ill5 = illData[5];
            tvDscb.setText(data.getJSONObject("1001").get("eventName").toString());
            // money and hours are captured when the screen is created. The dialog later works from
            // these values, not from a fresh read of the file.
            final Float money = Float.parseFloat(resource.getJSONObject("money").get("count").toString());
            final String hours = data.get("hours").toString();

            // Built once and attached to the first button. Its countOptions field is rebuilt on
            // every click from the captured statesData.
            View.OnClickListener dispatchClickListener = new View.OnClickListener() {
                String countOptions[];
                @Override
                public void onClick(View v) {
                    // Builds the spinner labels 1..N; for example, statesData[0] = 3 gives "1",
                    // "2", "3". With nobody available, the only entry is a message, and confirming
                    // then shows an error dialog instead.
                    if (statesData[0] > 0) {
                        countOptions = new String[statesData[0]];
                        for (int i = 0; i < statesData[0]; i++) {
                            countOptions[i] = i+1 + "";
                        }
                    } else {
                        countOptions = new String[1];
                        countOptions[0] = "没有足够的人数完成此项目";
                    }

                    // A new dialog is created on every click, and SetNumDialog fills its spinner
                    // with countOptions.
                    MyDialog myDialog = new MyDialog(E1001Activity.this);
                    myDialog.SetNumDialog("", "选择去集市的人数", countOptions);
                    //给控件设置数据
                    myDialog.setMyDialogSpClickListener(new MyDialog.OnDialogSpClickListener() {
                        @Override
                        public void onItemSelected(MyDialog dialog, int position) throws JSONException, IOException {
                            // Spinner positions start at 0, so position 0 means one person.
                            dispatchNum = position + 1;
                        }

                        @Override
                        public void onNothingSelected(MyDialog dialog) throws JSONException, IOException {

                        }
                    });
                    //给按钮设置点击监听
                    myDialog.setMyDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onPositiveButtonClick(MyDialog dialog) throws JSONException, IOException {
                            // Checked again here because the dialog opens even when nobody can go.
                            if (statesData[0] > 0) {
                                //处理数据的代码
                                eventArray.remove(0);
                                int probCity = 0;
                                DecimalFormat df = new DecimalFormat("0.0");
                                // nextInt(20) returns 0..19, so probCity / 30, formatted to one
                                // decimal, runs from 0.0 to 0.6.
                                probCity = new Random().nextInt(20);
                                // The money taken is the head count plus that share of the money,
                                // capped at all of it. For example, money 100, probCity 15 (share
                                // 0.5) and 2 people give 2 + 50 = 52.
                                Float moneyNum = Math.min(dispatchNum + money * Float.parseFloat(df.format((double) probCity / 30)), money);
                                System.out.println("带走了" + moneyNum + "元");
                                evt1002.put("people_take", "" + dispatchNum);
                                //派队员
                                for (int i = 0; i < peopleArray.length(); i++) {
                                    if (peopleArray.get(i).toString().substring(0, 1).equals("0")) {
                                        peopleArray.put(i, "1" + peopleArray.get(i).toString().substring(1));
                                        dispatchNum--;
                                    }
                                    if (dispatchNum == 0) {
                                        break;
                                    }
                                }
                                // The amount taken is recorded under money_take and subtracted
                                // from count, so count holds only the money that stays in the
                                // village.
                                resource.getJSONObject("money").put("money_take", "" + moneyNum);
                                resource.getJSONObject("money").put("count", "" + (money - moneyNum));
                                // 1001's prob drops to "20" and 1002's rises to "100", so Sort and
                                // TriEvent see the market return as pending.
                                evt1001.put("prob", "20");
                                evt1002.put("prob", "100");
                                // startTime is the hour of day plus 6. For example, hours "30.0"
                                // gives 30 % 24 + 6 = 12.0, while "20.0" gives 26.0 because the
                                // sum itself is not wrapped.
                                evt1002.put("startTime", "" + (Float.parseFloat(hours) % 24 + 6));
                                // E1002 reads money_take and people_take (put before the loop)
                                // from this entry when the party returns.
                                evt1002.put("money_take", "" + moneyNum);
                                // 1002 is appended to the queue, and Sort then decides where it
                                // sits.
                                eventArray.add("1002");

                                FileFunctions fileFunctions = new FileFunctions();
                                // The file must be written before Sort receives the path, so
                                // anything Sort reads from it already has the new prob and
                                // startTime values.
                                fileFunctions.WriteFile(dir.getPath() + "/cd/jdcunzhang.json", data.toString());
                                new ArraySort().Sort(eventArray, dir.getPath() + "/cd/jdcunzhang.json");
                                // The next activity is whichever one TriEvent returns for the ID
                                // that Sort leaves at the head.
                                final Intent intent = new Intent(E1001Activity.this, new ArrayCase().TriEvent(eventArray.get(0).toString()));
                                intent.putExtra("arr", eventArray);
                                startActivity(intent);

                                //关闭对话框
                                myDialog.dismiss();
                                // The dialog is dismissed and then this screen is finished, so
                                // returning does not land on a resolved event.
                                finish();
                            } else {
                                MyDialog statesDialog = new MyDialog(E1001Activity.this);
                                statesDialog.SetStatesDialog("错误", "没有足够的人完成此活动");
                                statesDialog.show();
                            }
                        }

                        @Override
                        public void onNegativeButtonClick(MyDialog dialog) {
                            //关闭对话框
                            myDialog.dismiss();
                        }
                    });
                    //显示对话框
                    myDialog.show();
                }
            };



            bt1.setOnClickListener(dispatchClickListener);
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignoring removes 1001 from the queue but writes nothing, so its prob and the
                    // clock stay as they were.
                    eventArray.remove(0);

                    // The file is unchanged, so Sort works from the values saved by earlier
                    // events.
                    new ArraySort().Sort(eventArray, dir.getPath() + "/cd/jdcunzhang.json");
                    final Intent intent = new Intent(E1001Activity.this, new ArrayCase().TriEvent(eventArray.get(0).toString()));
                    intent.putExtra("arr", eventArray);
                    startActivity(intent);
                    finish();
                }
            });


        } catch (JSONException e) {
            // Both buttons are added before the try, but their listeners are attached inside it. A
            // missing key in the save therefore leaves two buttons that do nothing.
            e.printStackTrace();
        }
    }
}
