/*
 * A reusable popup dialog. One of the Set…Dialog presets fills the title and body text and sets
 * flags for which views appear: two buttons, up to two dropdown spinners, and whether tapping
 * outside closes it. onCreate reads those fields when the dialog is first built, then shows or
 * hides each view and wires clicks and selections to the three listener interfaces. So the preset,
 * the item arrays and the listeners must be set before the dialog is first shown. Checked
 * exceptions thrown by a callback are caught and printed, so they never leave the dialog.
 */
package main;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.fnd.R;

import java.io.IOException;

import org.json.JSONException;

public class MyDialog extends Dialog {
    /**
     * Static, so every instance hands this same reference to its callbacks as the dialog argument.
     */
    public static MyDialog myDialog;//自身对象
    public OnDialogButtonClickListener myDialogButtonClickListener;//按钮事件监听器
    public OnDialogSpClickListener myDialogSpClickListener;
    public OnDialogSp2ClickListener myDialogSp2ClickListener;
    /**
     * The two defaults are used unless SetYesText or SetNoText is called before onCreate.
     */
    private String title,content,yesText = "确认",noText = "取消";//标题、正文、确认字样、取消字样
    /**
     * Applied only once, by setCanceledOnTouchOutside at the end of onCreate.
     */
    private boolean TouchOutsideToClose = false;//点击Dialog外部时，Dialog是否关闭
    private boolean hasTitle = false,hasContent = false,hasYes = false,hasNo = false;//是否有标题、正文、两个选项
    private boolean hasSp = false,hasSp2 = false;//是否有下拉框
    private String[] itemsOfSp,itemsOfSp2;//下拉框选项
    /**
     * Rebuilt from itemsOfSp each time onCreate runs.
     */
    private ArrayAdapter<String> adapter;
    /**
     * Rebuilt from itemsOfSp2 in onCreate and again on every selection in the first spinner.
     */
    private ArrayAdapter<String> adapter2;
    public MyDialog(Context context) {
        super(context);
    }
    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    protected MyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    /**
     * Preset with only title and body: both buttons and both spinners are hidden, and a tap
     * outside closes the dialog.
     */
    public void SetStatesDialog(String title, String content){//设置状态Dialog
        this.title = title;
        this.content = content;
        TouchOutsideToClose = true;
        hasTitle = true;
        hasContent = true;
        hasYes = false;
        hasNo = false;
        hasSp = false;
        hasSp2 = false;
    }
    /**
     * Preset with title, body and both buttons; a tap outside is ignored, so the user must press a
     * button.
     */
    public void SetPermissionDialog(String title, String content){//设置权限Dialog
        this.title = title;
        this.content = content;
        TouchOutsideToClose = false;
        hasTitle = true;
        hasContent = true;
        hasYes = true;
        hasNo = true;
        hasSp = false;
        hasSp2 = false;
    }
    /**
     * Like SetPermissionDialog, but only the confirm button is shown.
     */
    public void SetPermissionFailDialog(String title, String content){//设置权限失败Dialog
        this.title = title;
        this.content = content;
        TouchOutsideToClose = false;
        hasTitle = true;
        hasContent = true;
        hasYes = true;
        hasNo = false;
        hasSp = false;
        hasSp2 = false;
    }
    /**
     * Adds the first spinner filled from itemsOfSp; itemsOfSp2 keeps whatever it held before.
     */
    public void SetNumDialog(String title, String content, String[] itemsOfSp){
        this.title = title;
        this.content = content;
        TouchOutsideToClose = false;
        hasTitle = true;
        hasContent = true;
        hasYes = true;
        hasNo = true;
        hasSp = true;
        hasSp2 = false;
        this.itemsOfSp = itemsOfSp;
    }
    /**
     * Shows both spinners. The second list can be replaced later through SetSp2, as described at
     * the first spinner's selection handler.
     */
    public void SetTwoNumsDialog(String title, String content, String[] itemsOfSp, String[] itemsOfSp2){
        this.title = title;
        this.content = content;
        TouchOutsideToClose = false;
        hasTitle = true;
        hasContent = true;
        hasYes = true;
        hasNo = true;
        hasSp = true;
        hasSp2 = true;
        this.itemsOfSp = itemsOfSp;
        this.itemsOfSp2 = itemsOfSp2;
    }
    /**
     * Changes only the array, not the flags. It takes effect only if called before onCreate builds
     * the adapter.
     */
    public void SetSp(String[] itemsOfSp){
        this.itemsOfSp = itemsOfSp;
    }
    /**
     * Can also be called from the first spinner's callback, because that handler rebuilds the
     * second adapter right after the callback returns.
     */
    public void SetSp2(String[] itemsOfSp2){
        this.itemsOfSp2 = itemsOfSp2;
    }
    public void SetYesText(String yesText){//设置yes字样
        this.yesText = yesText;
    }
    public void SetNoText(String noText){//设置no字样
        this.noText = noText;
    }
    public void setMyDialogButtonClickListener(OnDialogButtonClickListener onDialogButtonClickListener){
        this.myDialogButtonClickListener = onDialogButtonClickListener;//设置按钮事件监听器
    }
    public void setMyDialogSpClickListener(OnDialogSpClickListener onDialogSpClickListener){
        this.myDialogSpClickListener = onDialogSpClickListener;//设置下拉框事件监听器
    }
    public void setMyDialogSp2ClickListener(OnDialogSp2ClickListener onDialogSp2ClickListener){
        this.myDialogSp2ClickListener = onDialogSp2ClickListener;//设置第二个下拉框事件监听器
    }
    /**
     * Views are filled from the fields at build time only. Later calls to the setters do not
     * update visible text or buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statesdialog);//加载对话框界面
        TextView tvTitle = findViewById(R.id.tv_title);//获取标题
        TextView tvContent = findViewById(R.id.tv_content);//获取正文
        TextView tvLeft = findViewById(R.id.tv_left);
        TextView tvMiddle = findViewById(R.id.tv_middle);
        LinearLayout llEts = findViewById(R.id.ll_ets);
        Button button = findViewById(R.id.bt_yes);//获取确认按钮
        Button button1 = findViewById(R.id.bt_no);//获取取消按钮
        // Both buttons get the selector background even if one is hidden below.
        button.setBackgroundResource(R.drawable.bt_selector);
        button1.setBackgroundResource(R.drawable.bt_selector);
        Spinner spinner = findViewById(R.id.sp_num);
        Spinner sp_num2 = findViewById(R.id.sp_num2);

        if(hasTitle)
            tvTitle.setText(title);//给标题赋值
        else
            tvTitle.setVisibility(View.GONE);//隐藏标题

        if(hasContent)
            tvContent.setText(content);//给正文赋值
        else
            tvContent.setVisibility(View.GONE);//隐藏正文

        if(hasYes) {
            button.setText(yesText);//赋值确认字样
            // The click handler never dismisses the dialog itself; closing it is up to the
            // listener.
            button.setOnClickListener(new View.OnClickListener() {//确认按钮点击后的监听器
                @Override
                public void onClick(View view) {
                    // With no listener set, a click does nothing.
                    if(myDialogButtonClickListener != null)
                        try {
                            myDialogButtonClickListener.onPositiveButtonClick(myDialog);//点击确定按钮后的事件
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                }
            });
        }else
            button.setVisibility(View.GONE);//隐藏yes按钮

        if(hasNo) {
            button1.setText(noText);//赋值取消字样
            button1.setOnClickListener(new View.OnClickListener() {//取消按钮点击后的监听器
                @Override
                public void onClick(View view) {
                    if(myDialogButtonClickListener != null)
                    try {
                        myDialogButtonClickListener.onNegativeButtonClick(myDialog);//取消按钮点击后的事件
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }else
            button1.setVisibility(View.GONE);//隐藏no按钮
        if(hasSp) {
            // The spinner reports the chosen position n, counted from 0 into itemsOfSp. Android
            // also reports the initial selection once the spinner is laid out, so the callback can
            // run before any user tap.
            adapter = new ArrayAdapter<String>(this.getContext(), android.R.layout.simple_spinner_item, itemsOfSp);
            spinner.setAdapter(adapter);
            // One-spinner layout: the row and left label are shown and the middle label is hidden.
            // The two-spinner block below shows the middle label again.
            llEts.setVisibility(View.VISIBLE);
            tvLeft.setVisibility(View.VISIBLE);
            tvMiddle.setVisibility(View.GONE);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    try {
                        myDialogSpClickListener.onItemSelected(myDialog,i);
                        // The callback runs first, then the second adapter is rebuilt from the
                        // current itemsOfSp2. For example, a callback that calls SetSp2(new
                        // String[]{"1","2"}) makes the second spinner offer those two items.
                        // Setting a new adapter also resets its selection.
                        if(hasSp2){
                            adapter2 = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, itemsOfSp2);
                            sp_num2.setAdapter(adapter2);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }else
            llEts.setVisibility(View.GONE);//隐藏下拉框
        if(hasSp2){
            // The initial list for the second spinner. Its position n is forwarded to
            // myDialogSp2ClickListener.
            adapter2 = new ArrayAdapter<String>(this.getContext(), android.R.layout.simple_spinner_item, itemsOfSp2);
            sp_num2.setAdapter(adapter2);
            llEts.setVisibility(View.VISIBLE);
            tvLeft.setVisibility(View.VISIBLE);
            tvMiddle.setVisibility(View.VISIBLE);
            sp_num2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    try {
                        myDialogSp2ClickListener.onItemSelected(myDialog,i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }else if(hasSp) {
            // With only one spinner, the second spinner and its label are hidden but the row stays
            // visible.
            tvMiddle.setVisibility(View.GONE);
            sp_num2.setVisibility(View.GONE);
        }
        else
            llEts.setVisibility(View.GONE);
        // Applies the custom window background, then the outside-tap rule chosen by the preset.
        getWindow().setBackgroundDrawableResource(R.drawable.background);
        setCanceledOnTouchOutside(TouchOutsideToClose);
    }
    /**
     * The listener for the second spinner. n is the selected position in itemsOfSp2.
     */
    public interface OnDialogSp2ClickListener{
        void onItemSelected(MyDialog myDialog, int n) throws JSONException, IOException;
        void onNothingSelected(MyDialog myDialog) throws JSONException, IOException;
    }
    public interface OnDialogSpClickListener{
        void onItemSelected(MyDialog myDialog, int n) throws JSONException, IOException;
        void onNothingSelected(MyDialog myDialog) throws JSONException, IOException;
    }
    /**
     * Either callback may throw JSON or I/O exceptions. The dialog's click handlers catch and
     * print them.
     */
    public interface OnDialogButtonClickListener{
        void onNegativeButtonClick(MyDialog myDialog) throws JSONException, IOException;
        void onPositiveButtonClick(MyDialog myDialog) throws JSONException, IOException;
    }

}
