/*
 * A horizontal row pairing a ClearEditText with an eye CheckBox that switches the text between
 * masked and plain display. Hint and initial text come from XML attributes or the setters.
 * initView inflates the edit field, gives it the spare width, adds the checkbox after it and wires
 * the toggle. getText reads back the field's trimmed content.
 */
package com.ralbetra.longyan.view2;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralbetra.longyan.R;
import com.ralbetra.publictools.views.ClearEditText;

/**
 * @descno：自定义带显示或隐藏密码框的自定义view
 */
public class PwdView extends LinearLayout {

    /**
     * Public and also returned by getEt_pwd, so callers can change the field directly.
     */
    public ClearEditText editText;//输入框

    /**
     * text and hint only mirror what was last passed in; getText reads the field, not this copy.
     */
    private String text;//editText内容

    private String hint;//editText提示文字

    /**
     * xml加载时自动调用
     * @param context 上下文环境
     * @param attrs attrs
     */
    public PwdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //获取自定义xml属性，返回一个数组，按顺序对应“attrs.xml”里的“<attr>”属性顺序
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PwdView);
        hint = typedArray.getString(0);//获取第一个填充到类变量
        text = typedArray.getString(1);//获取第二个填充到类变量
        typedArray.recycle();//回收typedArray

        initView(context);
    }

    /**
     * Without attributes, text and hint stay null when initView applies them.
     */
    public PwdView(Context context) {
        super(context);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView(Context context) {

        this.setOrientation(HORIZONTAL);//设置视图水平分布方向

        //密码框的高（dp转px）
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics());
        // The checkbox padding, like the 45dp field height above, is converted from dp to pixels
        // for this display's density and truncated by the int cast.
        int padingd = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        // Inflated with no parent, so layout params from the layout's root are dropped and
        // replaced by params below; the root view must be a ClearEditText for the cast to succeed.
        editText = (ClearEditText) LayoutInflater.from(context).inflate(R.layout.pwd_edit, null);//加载输入框布局
        LayoutParams params = new LayoutParams(0, height);//输入框的宽高规则
        params.weight = 1f;//水平布局，按钮宽为wrap_content，editText宽度为0，按权重分配剩余宽度
        editText.setText(text);
        editText.setHint(hint);
        this.addView(editText, params);//将密码框添加到一个横向布局

        /**
         * @function ： 眼睛按钮
         */
        CheckBox eye = new CheckBox(context);
        // The box starts unchecked and the listener fires only on a change, so the field's initial
        // masking is whatever the inflated layout defines.
        eye.setButtonDrawable(R.drawable.pwd_eye_selector);//设置多状态按钮图片
        eye.setPadding(padingd,padingd,padingd,padingd);//设置多状态按钮边距（px）
        LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);//设置多状态按钮长度自适应
        this.addView(eye, params1);

        /**
         * @function ： 监听checkbox改变事件
         */
        eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // 设置editText中文本显示方式为可视文本
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 设置editText中文本显示方式为密码
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                //切换显示方式后把光标移到末尾
                CharSequence text = editText.getText();
                editText.setSelection(text.length());
            }
        });
    }

    /**
     * @function ： Getters and Setters
     * @param text 密码框内容
     * */
    public void setText(String text){
        // Updates both the cached copy and the visible field.
        this.text = text;
        editText.setText(text);
    }

    public void setHint(String hint) {
        this.hint = hint;
        editText.setHint(hint);
    }

    public EditText getEt_pwd(){
        return editText;
    }

    /**
     * @function ： 获取editText字符串
     * */
    public String getText(){
        // Leading and trailing whitespace is dropped: "  abc " returns "abc".
        return editText.getText().toString().trim();
    }


}
