/*
 * Shows a one-time consent dialog before starting the Godot game activity. onCreate reads a
 * boolean "agree" flag from the private "store" preferences; if it is already true, it starts
 * GodotApp and returns at once. Otherwise it builds an AlertDialog whose positive button stores
 * the flag as true and then starts the game, and whose negative button ends the process. That
 * stored flag is the only state carried between launches, so it has to be written before the jump
 * for later launches to skip the dialog.
 */
package fenteren.yige.cn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.godot.game.GodotApp;

public class MainActivity extends Activity {
    /**
     * Holds the flag as read in onCreate. The positive-button listener writes only to preferences
     * and never updates this field.
     */
    boolean agree;
    /**
     * Kept as a field so the positive-button listener can edit it later. It is assigned in
     * onCreate before the dialog exists, so the listener never sees it unset.
     */
    SharedPreferences sharedPreferences;

    /**
     * Starts GodotApp with an explicit intent. Both the already-agreed path in onCreate and the
     * positive button call it, so any change to how the game is launched applies to both.
     */
    public void jumpGodot() {
        Intent intent = new Intent(MainActivity.this, GodotApp.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 判断用户是否已同意隐私协议
        sharedPreferences = getSharedPreferences("store", Context.MODE_PRIVATE);
        // The default of false means a fresh install, or an install with cleared app data, always
        // reaches the dialog.
        agree = sharedPreferences.getBoolean("agree", false);
        // On a later launch after consent, the game starts immediately and the dialog is not
        // shown.
        if (agree) {
            jumpGodot();
            // Without this return, the dialog would still be built and shown over the game on
            // every launch after consent.
            return;
        }

        // 创建隐私协议弹窗对象
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("隐私协议");
        // The whole policy text is passed as one concatenated string. The dialog shows it as its
        // message, and no separate link or document is loaded.
        builder.setMessage(
                "温馨提示\n" +
                        "\n" +
                        "欢迎您使用【突破难关】！我们非常重视保护您的个人信息和隐私。您可以通过《【突破难关】隐私政策》了解我们收集、使用、存储用户个人信息的情况，以及您所享有的相关权利。请您仔细阅读并充分理解相关内容：\n" +
                        "\n" +
                        "1.为向您提供游戏服务，我们将依据《【突破难关】隐私政策》不收集、不使用、不存储必要的信息。\n" +
                        "\n" +
                        "2.基于您的明示授权，我们可能会申请开启您的设备权限，您有权拒绝或取消授权。\n" +
                        "\n" +
                        "3.如您是未成年人，请您和您的监护人仔细阅读本隐私政策，并在征得您的监护人授权同意的前提下使用我们的服务。\n" +
                        "\n" +
                        "请您阅读完整版《【突破难关】用户协议》及《【突破难关】隐私政策》了解详细信息。\n" +
                        "\n" +
                        "如您同意《【突破难关】用户协议》及《【突破难关】隐私政策》，请您点击“同意”开始使用我们的产品和服务，我们将尽全力保护您的个人信息安全。\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "更新日期：2023年【 3 】月【 24 】日\n" +
                        "\n" +
                        "生效日期：2023年【 3 】月【 24 】日\n" +
                        "\n" +
                        "\n" +
                        "【 突破难关 】隐私政策\n" +
                        "\n" +
                        "\n" +
                        "【示例企业】（注册地址：【示例市示例区示例路1号】，以下简称“我们”）系移动应用程序“【突破难关】”（以下简称“【突破难关】”）的运营者。我们非常重视保护用户（以下简称“您”）的个人信息和隐私。您在使用【突破难关】时，我们会收集、使用、保存、共享您的相关个人信息。为呈现我们处理您个人信息的情况，我们特制定《【突破难关】隐私政策》（以下简称“隐私政策”），我们承诺严格按照本隐私政策处理您的个人信息。\n" +
                        "\n" +
                        "我们在此提醒您：\n" +
                        "\n" +
                        "在您使用【突破难关】前，请您务必认真阅读本隐私政策，充分理解各条款内容，包括但不限于免除或限制我们责任的条款。您知晓并确认，您勾选“同意”本隐私政策并使用【突破难关】，就表示您同意我们按照本隐私政策处理您的个人信息。请您知悉，本政策仅适用于我们通过【突破难关】向您提供服务所收集的信息，不适用于通过接入【突破难关】以向您提供产品或服务的第三方所收集的信息。\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "本隐私政策将帮助您了解以下内容：\n" +
                        "\n" +
                        "一、我们如何收集和使用您的个人信息\n" +
                        "\n" +
                        "二、我们如何保存您的个人信息\n" +
                        "\n" +
                        "三、我们如何使用Cookies\n" +
                        "\n" +
                        "四、我们如何共享、转让、公开披露您的个人信息\n" +
                        "\n" +
                        "五、第三方产品或服务如何获得您的个人信息\n" +
                        "\n" +
                        "六、本隐私政策如何更新\n" +
                        "\n" +
                        "七、如何联系我们\n" +
                        "\n" +
                        "\n" +
                        "一、我们如何收集和使用您的个人信息\n" +
                        "\n" +
                        "（一）我们如何收集您的个人信息\n" +
                        "\n" +
                        "一、在您使用【突破难关】过程中，我们不会收集您的任何个人信息：\n" +
                        "\n" +
                        "二、我们不保存您的个人信息\n" +
                        "\n" +
                        "三、我们不使用Cookies和同类技术\n" +
                        "\n" +
                        "四、我们没有共享、转让、公开披露您的个人信息\n" +
                        "\n" +
                        "五、我们没有使用第三方产品或服务获得您的个人信息\n" +
                        "六、为了向您提供更丰富和完整的功能，我们会使用下述第三方软件开发工具包（简称“SDK”）为您提供服务。SDK简称：AndroidSupportLibraryFragment（androidx.fragment）\n" +
                        "个人信息收集范围：写入SDCard数据、获取AndroidID、传感器列表、获取设备传感器信息SDK简称：com.godot.game（Godot游戏引擎）\n" +
                        "个人信息收集范围：获取AndroidID、传感器列表\n" +
                        "隐私政策:https://godotengine.org/privacy-policy/\n" +
                        "\n" +
                        "\n" +
                        "（二）、本隐私政策如何更新\n" +
                        "\n" +
                        "我们的隐私政策可能会适时发生变更。我们会在本页面上发布对本隐私政策所做的任何变更。对于重大变更，我们还会提供更为显著的通知（我们可能会通过在浏览页面做特别提示等方式，说明隐私政策的具体变更内容）。未经您明确同意，我们不会削减您按照本隐私政策所应享有的权利。\n" +
                        "\n" +
                        "本隐私政策所指的重大变更包括但不限于：我们的服务模式发生重大变化；个人信息共享、转让或公开披露的主要对象发生变化；您参与个人信息处理方面的权利及其行使方式发生重大变化；我们的联系方式及投诉渠道发生变化；个人信息安全影响评估报告表明存在高风险时。\n" +
                        "\n" +
                        "我们还会将本隐私政策的旧版本存档，供您查阅。\n" +
                        "\n" +
                        "\n" +
                        "（三）、如何联系我们\n" +
                        "\n" +
                        "如果您对本政策或个人信息保护有任何问题，您可以将您的书面疑问、意见或建议通过以下地址寄至客服部门：\n" +
                        "\n" +
                        "名称：【示例企业】\n" +
                        "\n" +
                        "地址：【示例市示例区示例路1号\n" +
                        "\n" +
                        "】\n" +
                        "\n" +
                        "或您也可以通过以下电话与客服部门进行联系：\n" +
                        "\n" +
                        "联系电话：【00000000000】 \n" +
                        "\n" +
                        "一般情况下，我们将在十五个工作日内回复。如果您对我们的回复不满意，特别是我们的个人信息处理行为损害了您的合法权益，您还可以向网信、电信、公安及工商等监管部门进行投诉或举报，或通过向被告住所地有管辖权的法院提起诉讼来寻求解决方案。\n" +
                        "\n");

        // 为确定按钮添加点击事件
        builder.setPositiveButton("同意", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("agree", true);
                // commit writes synchronously and returns a success boolean, which is ignored
                // here. Writing before jumpGodot means the flag is stored by the time the game
                // activity starts.
                editor.commit();
                jumpGodot();
            }
        });

        // 为取消按钮添加点击事件
        builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which) {
                // Terminates the whole process, not just this activity. Nothing is written, so the
                // next launch reads false again and shows the dialog again.
                System.exit(0);
            }
        });

        // If the dialog is dismissed without tapping either button, for example with the back key,
        // neither listener runs and no flag is stored.
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Only delegates to the superclass, so pointer-capture handling is the same as Activity's
     * default.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
