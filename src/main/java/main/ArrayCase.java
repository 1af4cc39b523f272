package main;

import com.example.fnd.E1000Activity;
import com.example.fnd.E1001Activity;
import com.example.fnd.E1002Activity;
import com.example.fnd.E1003Activity;
import com.example.fnd.E1004Activity;
import com.example.fnd.E1005Activity;
import com.example.fnd.E1006Activity;
import com.example.fnd.E1007Activity;
import com.example.fnd.E1008Activity;
import com.example.fnd.E1009Activity;
import com.example.fnd.E1010Activity;
import com.example.fnd.E1011Activity;
import com.example.fnd.E1012Activity;
import com.example.fnd.E1013Activity;
import com.example.fnd.E1014Activity;
import com.example.fnd.E1015Activity;
import com.example.fnd.E1016Activity;
import com.example.fnd.E1017Activity;
import com.example.fnd.E1018Activity;
import com.example.fnd.E1019Activity;
import com.example.fnd.E1020Activity;
import com.example.fnd.E1021Activity;
import com.example.fnd.E1022Activity;
import com.example.fnd.E1023Activity;
import com.example.fnd.E1024Activity;
import com.example.fnd.E1025Activity;
import com.example.fnd.E1026Activity;
import com.example.fnd.E1027Activity;
import com.example.fnd.E1028Activity;
import com.example.fnd.E1029Activity;
import com.example.fnd.E1030Activity;
import com.example.fnd.E1031Activity;
import com.example.fnd.E1032Activity;
import com.example.fnd.E1033Activity;
import com.example.fnd.E1034Activity;
import com.example.fnd.E1035Activity;
import com.example.fnd.E1036Activity;
import com.example.fnd.E1037Activity;
import com.example.fnd.E1038Activity;
import com.example.fnd.E1039Activity;
import com.example.fnd.E1040Activity;
import com.example.fnd.E1041Activity;
import com.example.fnd.E1042Activity;
import com.example.fnd.E1043Activity;
import com.example.fnd.E1044Activity;
import com.example.fnd.E1045Activity;
import com.example.fnd.E1046Activity;
import com.example.fnd.E1047Activity;
import com.example.fnd.E1048Activity;
import com.example.fnd.E1049Activity;
import com.example.fnd.E1999Activity;

public class ArrayCase {
    public Class TriEvent(String id) {
        switch (id) {
            case "1000":
                return new E1000Activity().getClass();
            case "1001":
                return new E1001Activity().getClass();
            case "1002":
                return new E1002Activity().getClass();
            case "1003":
                return new E1003Activity().getClass();
            case "1004":
                return new E1004Activity().getClass();
            case "1005":
                return new E1005Activity().getClass();
            case "1006":
                return new E1006Activity().getClass();
            case "1007":
                return new E1007Activity().getClass();
            case "1008":
                return new E1008Activity().getClass();
            case "1009":
                return new E1009Activity().getClass();
            case "1010":
                return new E1010Activity().getClass();
            case "1011":
                return new E1011Activity().getClass();
            case "1012":
                return new E1012Activity().getClass();
            case "1013":
                return new E1013Activity().getClass();
            case "1014":
                return new E1014Activity().getClass();
            case "1015":
                return new E1015Activity().getClass();
            case "1016":
                return new E1016Activity().getClass();
            case "1017":
                return new E1017Activity().getClass();
            case "1018":
                return new E1018Activity().getClass();
            case "1019":
                return new E1019Activity().getClass();
            case "1020":
                return new E1020Activity().getClass();
            case "1021":
                return new E1021Activity().getClass();
            case "1022":
                return new E1022Activity().getClass();
            case "1023":
                return new E1023Activity().getClass();
            case "1024":
                return new E1024Activity().getClass();
            case "1025":
                return new E1025Activity().getClass();
            case "1026":
                return new E1026Activity().getClass();
            case "1027":
                return new E1027Activity().getClass();
            case "1028":
                return new E1028Activity().getClass();
            case "1029":
                return new E1029Activity().getClass();
            case "1030":
                return new E1030Activity().getClass();
            case "1031":
                return new E1031Activity().getClass();
            case "1032":
                return new E1032Activity().getClass();
            case "1033":
                return new E1033Activity().getClass();
            case "1034":
                return new E1034Activity().getClass();
            case "1035":
                return new E1035Activity().getClass();
            case "1036":
                return new E1036Activity().getClass();
            case "1037":
                return new E1037Activity().getClass();
            case "1038":
                return new E1038Activity().getClass();
            case "1039":
                return new E1039Activity().getClass();
            case "1040":
                return new E1040Activity().getClass();
            case "1041":
                return new E1041Activity().getClass();
            case "1042":
                return new E1042Activity().getClass();
            case "1043":
                return new E1043Activity().getClass();
            case "1044":
                return new E1044Activity().getClass();
            case "1045":
                return new E1045Activity().getClass();
            case "1046":
                return new E1046Activity().getClass();
            case "1047":
                return new E1047Activity().getClass();
            case "1048":
                return new E1048Activity().getClass();
            case "1049":
                return new E1049Activity().getClass();
            default:
                return new E1999Activity().getClass();
        }
    }
}
