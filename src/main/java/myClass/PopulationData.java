/*
 * Tallies a population stored as a JSON array of digit strings. Most methods parse one character
 * position from each entry and use that digit, capped with Math.min, as an index into a small
 * count array. A JSONException stops the loop and returns the counts so far. A non-digit character
 * throws NumberFormatException, which is not caught here.
 */
package myClass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class PopulationData {
    public int[] GetBusyData(JSONArray People){//获取忙碌人口数和空闲人口数
        int[] Busy=new int[]{0,0};
        try{
            for(int i=0;i<People.length();i++){
                // The first character is the bucket. For "21000", '2' gives min(2,1)=1, so Busy[1]
                // is incremented.
                Busy[Math.min(Integer.parseInt(People.get(i).toString().substring(0, 1)),1)]++;
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return Busy;//[0]为空闲人口数，[1]为忙碌人口数
    }
    public int[] GetInjuredData(JSONArray People){//获取非伤残人口数和伤残人口数
        int[] Injured=new int[]{0,0};
        try{
            for(int i=0;i<People.length();i++){
                // The second character is used; any digit of 1 or more lands in Injured[1].
                Injured[Math.min(Integer.parseInt(People.get(i).toString().substring(1,2)),1)]++;
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return Injured;//[0]为非伤残人口数，[1]为伤残人口数

    }
    public int[] GetHungryData(JSONArray People){//获取某饥饿值的人口数
        int[] Hungry=new int[]{0,0,0,0,0,0};
        try{
            for(int i=0;i<People.length();i++){
                // Digits above 5 are capped. For example, '7' counts in Hungry[5], together with
                // '5' and '6'.
                Hungry[Math.min(Integer.parseInt(People.get(i).toString().substring(2,3)),5)]++;
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return Hungry;//[0]为不饿，[1]为饥饿1，[2]为饥饿2，[3]为饥饿3，[4]为饥饿4，[5]为饥饿5

    }
    public int[] GetThirstyData(JSONArray People){//获取某口渴值的人口数
        int[] Thirsty=new int[]{0,0,0,0,0,0};
        try{
            for(int i=0;i<People.length();i++){
                // The same six-bucket capping as GetHungryData, applied to the fourth character.
                Thirsty[Math.min(Integer.parseInt(People.get(i).toString().substring(3,4)),5)]++;
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return Thirsty;//[0]为不渴，[1]为口渴1，[2]为口渴2，[3]为口渴3，[4]为口渴4，[5]为口渴5

    }
    public int[] GetIllData(JSONArray People){//获取某病重值的人口数
        int[] Ill=new int[]{0,0,0,0,0,0};
        try{
            for(int i=0;i<People.length();i++){
                // The same capping, applied to the fifth character.
                Ill[Math.min(Integer.parseInt(People.get(i).toString().substring(4,5)),5)]++;
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return Ill;//[0]为不病，[1]为病重1，[2]为病重2，[3]为病重3，[4]为病重4，[5]为病重5

    }
    public int[] GetStatesData(JSONArray People){//获取"健康"和"不健康"的人口
        int[] States=new int[]{0,0};
        try{
            for(int i=0;i<People.length();i++){
                // Only an exact "00000" counts as healthy. An entry such as "00100" goes to
                // States[1].
                if(People.get(i).toString().equals("00000"))
                    States[0]++;
                else
                    States[1]++;
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return States;//[0]为健康，[1]为不健康

    }
    public int[] GetHealthData(JSONArray People){//获取健康和不健康的人数
        int[] Health=new int[]{0,0};
        try{
            for(int i=0;i<People.length();i++){
                // Non-short-circuit | parses all three digits every time. "00600" is unhealthy
                // because its third digit is at least 6. "01000" stays healthy because its second
                // character is '1', not '2', so this count can differ from GetStatesData.
                if(Integer.parseInt(People.get(i).toString().substring(2,3))>=6|Integer.parseInt(People.get(i).toString().substring(3,4))>=6|
                        Integer.parseInt(People.get(i).toString().substring(4,5))>=6|People.get(i).toString().substring(1,2).equals("2"))
                    Health[1]++;
                else
                    Health[0]++;
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return Health;//[0]为健康，[1]为不健康

    }
    /**
     * Returns the positions of "00000" entries. For ["00000","10000","00000"] the result is {0,2}.
     */
    public int[] GetHealthy(JSONArray People){//获取健康人口
        ArrayList array=new ArrayList();
        int[] r;
        try{
            for(int i=0;i<People.length();i++){
                if(People.get(i).toString().equals("00000"))
                    array.add(i);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        r=new int[array.size()];
        for(int i=0;i<array.size();i++)
            r[i]=(int) array.get(i);
        return r;//健康人口的所在索引数组

    }
}
