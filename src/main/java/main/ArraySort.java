/*
 * Reorders a list of event keys against a JSON save file, then may move the file's hours forward
 * to the first event. Sort reads the file at path through FileFunctions. It checks the first value
 * that PopulationData.GetHealthData returns for the People array: if it is positive, the keys are
 * ordered by start hour, otherwise only keys containing "999" are kept. The list is changed in
 * place, so the caller sees the result, and the file is written back.
 */
package main;

import java.io.IOException;
import java.util.ArrayList;

import myClass.FileFunctions;
import myClass.PopulationData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArraySort {
    public void Sort(ArrayList arr, String path) {
        try {
            JSONObject CdJson = new FileFunctions().ReadFile(path);
            Float hours = Float.parseFloat(CdJson.get("hours").toString());
            JSONObject PopulationJson = CdJson.getJSONObject("Population");
            JSONArray People = PopulationJson.getJSONArray("People");
            if (new PopulationData().GetHealthData(People)[0] > 0) {
                // This is an exchange sort on startTime modulo 24, so only the hour within a day
                // counts: startTimes 30 and 5 compare as 6 and 5 and are swapped. Each key must
                // name an object in the save.
                for (int m = 0; m < arr.size() - 1; m++) {
                    for (int n = m + 1; n < arr.size(); n++) {
                        String mEvent = CdJson.getJSONObject(arr.get(m).toString()).get("startTime").toString();
                        String nEvent = CdJson.getJSONObject(arr.get(n).toString()).get("startTime").toString();
                        if (Float.parseFloat(mEvent) % 24 > Float.parseFloat(nEvent) % 24) {
                            String temp = arr.get(m).toString();
                            arr.set(m, arr.get(n));
                            arr.set(n, temp);
                        }
                    }
                }
            } else {
                // keep only the "999" events
                int keep = 0;
                // len is fixed before any removal, and keep only advances past kept keys, so each
                // pass either removes at keep or steps over it. For [1001, 1999, 1002] the result
                // is [1999].
                for (int m = 0, len = arr.size(); m < len; m++) {
                    if (!arr.get(keep).toString().contains("999")) {
                        arr.remove(keep);
                    } else {
                        keep++;
                    }
                }
            }
            // At least one key must remain in arr here. If the hour of day is before the first
            // event, hours moves to that hour on the same day: hours 50 and start 8 give 24*2+8,
            // stored as the string "56.0".
            Float firstEvent = Float.parseFloat(CdJson.getJSONObject(arr.get(0).toString()).get("startTime").toString());
            if (hours % 24 < firstEvent) {
                CdJson.put("hours", 24 * (int) (hours / 24) + firstEvent + "");
                System.out.println("" + (24 * (int) (hours / 24) + firstEvent));
            }
            new FileFunctions().WriteFile(path, CdJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
