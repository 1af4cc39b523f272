/*
 * Builds a status screen from a saved game record stored as JSON in the app's files directory.
 * onCreateView reads that record and shows the clock and resource counts in text views. It also
 * adds a small icon to a states row or a facility row for each condition that is present.
 * Population counts come from PopulationData, and facility durability comes from the record
 * itself. Both are copied into final locals so that two click listeners can open MyDialog with the
 * detailed numbers, which are read once, when the view is created.
 */
package main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.fnd.R;

import java.io.File;

import myClass.FileFunctions;
import myClass.PopulationData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A fragment to display information on screen.
 */
public class XinxilanFragment extends Fragment {

    /**
     * Root of the inflated layout; set in onCreateView and returned to the fragment manager.
     */
    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view=inflater.inflate(R.layout.fragment_xinxilan,container,false);
        File cdFile=getActivity().getFilesDir();
        JSONObject jsonObject=null;
        JSONObject resource,facility;
        JSONArray people;
        int[] StatesData=null,BusyData=null,InjuredData=null,HungryData,ThirstyData,IllData;
        // The counters start at zero, so if parsing stops with a JSONException the dialogs below
        // still have values to show, namely whatever was assigned before the failure.
        int hungry1=0,hungry2=0,hungry3=0,hungry4=0,hungry5=0,thirsty1=0,thirsty2=0,thirsty3=0,thirsty4=0,thirsty5=0
                ,ill1=0,ill2=0,ill3=0,ill4=0,ill5=0;
        int hours=0,injured=0,busy=0,wall_durability=0
                ,farmland_durability=0,well_durability=0;
        TextView tvMoney= view.findViewById(R.id.money);
        TextView tvFood= view.findViewById(R.id.food);
        TextView tvWater= view.findViewById(R.id.water);
        TextView tvMaterial= view.findViewById(R.id.material);
        TextView tvDrug= view.findViewById(R.id.drug);
        TextView tvWeapon= view.findViewById(R.id.weapon);
        TextView tvTotalPopulation= view.findViewById(R.id.totalPopulation);
        TextView tvWall_durability= view.findViewById(R.id.wall_durability);
        TextView tvTime= view.findViewById(R.id.tv_time);
        LinearLayout ll_states= view.findViewById(R.id.ll_states);
        LinearLayout ll_facility= view.findViewById(R.id.ll_facility);
        try {
            //读取资料
            FileFunctions myReadFile=new FileFunctions();
            // The record lives under cd/jdcunzhang.json inside the app's private files directory,
            // and every read below depends on its keys resource, facility, Population.People and
            // hours.
            jsonObject=myReadFile.ReadFile(cdFile.getPath()+"/cd/jdcunzhang.json");


            resource=jsonObject.getJSONObject("resource");
            facility=jsonObject.getJSONObject("facility");
            JSONObject jsonObjectPopulation=jsonObject.getJSONObject("Population");
            people=jsonObjectPopulation.getJSONArray("People");
            //状态计数
            BusyData=new PopulationData().GetBusyData(people);
            InjuredData=new PopulationData().GetInjuredData(people);
            HungryData=new PopulationData().GetHungryData(people);
            ThirstyData=new PopulationData().GetThirstyData(people);
            IllData=new PopulationData().GetIllData(people);
            StatesData=new PopulationData().GetStatesData(people);

            // Durability values go through toString and parseInt, so each must be stored as a
            // whole number; text like 3.5 raises NumberFormatException, which is not a
            // JSONException.
            well_durability=Integer.parseInt(facility.getJSONObject("well").get("durability").toString());
            farmland_durability=Integer.parseInt(facility.getJSONObject("farmland").get("durability").toString());
            wall_durability=Integer.parseInt(facility.getJSONObject("wall").get("durability").toString());
            //显示和赋值
            int days=(int)Float.parseFloat(jsonObject.get("hours").toString())/24;
            hours=(int)Float.parseFloat(jsonObject.get("hours").toString())%24;
            tvTime.setText("第"+days+"天"+hours+"时");
            tvMoney.setText(resource.getJSONObject("money").get("count").toString());
            tvFood.setText(resource.getJSONObject("food").get("count").toString());
            tvWater.setText(resource.getJSONObject("water").get("count").toString());
            tvMaterial.setText(resource.getJSONObject("material").get("count").toString());
            tvDrug.setText(resource.getJSONObject("drug").get("count").toString());
            tvWeapon.setText(resource.getJSONObject("weapon").get("count").toString());
            // Concatenating with an empty string turns the int into text, because setText with a
            // bare int is taken as a string resource id.
            tvTotalPopulation.setText(""+StatesData[0]);


            tvWall_durability.setText("" + wall_durability);

            // These copies let the final locals below reach the counts after the try block ends.
            busy=BusyData[1];
            injured=InjuredData[1];
            hungry1=HungryData[1];
            hungry2=HungryData[2];
            hungry3=HungryData[3];
            hungry4=HungryData[4];
            hungry5=HungryData[5];
            thirsty1=ThirstyData[1];
            thirsty2=ThirstyData[2];
            thirsty3=ThirstyData[3];
            thirsty4=ThirstyData[4];
            thirsty5=ThirstyData[5];
            ill1=IllData[1];
            ill2=IllData[2];
            ill3=IllData[3];
            ill4=IllData[4];
            ill5=IllData[5];

            // One icon is appended to the states row for each condition present, in the order
            // busy, injured, hungry, thirsty, ill.
            if(BusyData[1]!=0){//忙碌人数
                ImageView imageView=new ImageView(getActivity());
                imageView.setImageResource(R.drawable.busy);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ll_states.addView(imageView);
                // Width and height both come from DpAndPx.dpToPx with 16, so the icon is square.
                imageView.setLayoutParams(new LinearLayout.LayoutParams(DpAndPx.dpToPx(getActivity().getApplicationContext(),16)
                        ,DpAndPx.dpToPx(getActivity().getApplicationContext(),16)));
            }
            if(InjuredData[1]!=0){//受伤人数
                ImageView imageView=new ImageView(getActivity());
                imageView.setImageResource(R.drawable.injured);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ll_states.addView(imageView);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(DpAndPx.dpToPx(getActivity().getApplicationContext(),16)
                        ,DpAndPx.dpToPx(getActivity().getApplicationContext(),16)));
            }
            // Hunger adds a single icon if any of the five levels is nonzero; the
            // non-short-circuit | evaluates all five comparisons, which gives the same result as
            // || here.
            if(hungry1!=0|hungry2!=0|hungry3!=0|hungry4!=0|hungry5!=0){
                ImageView imageView=new ImageView(getActivity());
                imageView.setImageResource(R.drawable.hungry);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ll_states.addView(imageView);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(DpAndPx.dpToPx(getActivity().getApplicationContext(),16)
                        ,DpAndPx.dpToPx(getActivity().getApplicationContext(),16)));
            }if(thirsty1!=0|thirsty2!=0|thirsty3!=0|thirsty4!=0|thirsty5!=0){
                ImageView imageView=new ImageView(getActivity());
                imageView.setImageResource(R.drawable.thirsty);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ll_states.addView(imageView);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(DpAndPx.dpToPx(getActivity().getApplicationContext(),16)
                        ,DpAndPx.dpToPx(getActivity().getApplicationContext(),16)));
            }
            if(ill1!=0|ill2!=0|ill3!=0|ill4!=0|ill5!=0){
                ImageView imageView=new ImageView(getActivity());
                imageView.setImageResource(R.drawable.patient);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ll_states.addView(imageView);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(DpAndPx.dpToPx(getActivity().getApplicationContext(),16)
                        ,DpAndPx.dpToPx(getActivity().getApplicationContext(),16)));
            }
            // Facility icons appear only when durability is exactly zero, so a positive or
            // negative value adds nothing to this row.
            if(well_durability==0){
                ImageView imageView=new ImageView(getActivity());
                imageView.setImageResource(R.drawable.well);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ll_facility.addView(imageView);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(DpAndPx.dpToPx(getActivity().getApplicationContext(),16)
                        ,DpAndPx.dpToPx(getActivity().getApplicationContext(),16)));
            }
            if(farmland_durability==0){
                ImageView imageView=new ImageView(getActivity());
                imageView.setImageResource(R.drawable.farmland);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ll_facility.addView(imageView);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(DpAndPx.dpToPx(getActivity().getApplicationContext(),16)
                        ,DpAndPx.dpToPx(getActivity().getApplicationContext(),16)));
            }
            if(wall_durability==0){
                ImageView imageView=new ImageView(getActivity());
                imageView.setImageResource(R.drawable.wall);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ll_facility.addView(imageView);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(DpAndPx.dpToPx(getActivity().getApplicationContext(),16)
                        ,DpAndPx.dpToPx(getActivity().getApplicationContext(),16)));
            }
        } catch (JSONException e) {
            // On a JSONException the rest of the try is skipped, leaving the rows with only the
            // icons added so far and later text views unchanged from the layout.
            e.printStackTrace();
        }
        // The activity is captured now for building dialogs later, when a listener runs.
        final Context context=getActivity();
        // Anonymous listeners may only capture effectively final locals, and the counters above
        // are reassigned inside the try, so each gets a final copy holding its value at this
        // point.
        final int hungry11=hungry1,hungry22=hungry2,hungry33=hungry3,hungry44=hungry4,hungry55=hungry5
                ,thirsty11=thirsty1,thirsty22=thirsty2,thirsty33=thirsty3,thirsty44=thirsty4,thirsty55=thirsty5,
                ill11=ill1,ill22=ill2,ill33=ill3,ill44=ill4,ill55=ill5,busy1=busy,injured1=injured;
        ll_states.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //人员状态对话框
                MyDialog m=new MyDialog(context);
                m.SetStatesDialog("人员状态：",
                        "饥饿（当达到V级时濒死）：\nI："+hungry11+"人 II："+hungry22+"人 III："+hungry33+"人 IV："+hungry44+"人 V："+
                                hungry55+"人\n缺水（当达到V级时濒死）：\nI："+thirsty11+"人 II："+thirsty22+"人 III："+thirsty33+"人 IV："+thirsty44+"人 V："+
                                thirsty55+"人\n生病（当达到V级时濒死）：\nI："+ill11+"人 II："+ill22+"人 III："+ill33+"人 IV："+ill44+"人 V："+
                                ill55+"人\n忙碌："+busy1+"人 受伤："+injured1+"人");
                m.show();
            }
        });
        // Same final-copy step for the three durability values used by the facility dialog.
        final int finalWell_durability = well_durability;
        final int finalFarmland_durability = farmland_durability;
        final int finalWall_durability = wall_durability;
        ll_facility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设施耐久对话框
                MyDialog m=new MyDialog(context);
                // Shows well, farmland and wall durability on one line, including nonzero values
                // that have no icon in the row.
                m.SetStatesDialog("设施耐久：",
                        "井："+ finalWell_durability +" 田地："+ finalFarmland_durability +" 建筑完整度："+ finalWall_durability +"");
                m.show();
            }
        });
        // Returned even when reading failed, so the fragment still shows its layout.
        return view;
    }
}
