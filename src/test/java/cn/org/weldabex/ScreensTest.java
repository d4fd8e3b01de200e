/*
 * Opens every activity with the intent extras its callers pass, then checks by reflection that
 * each field annotated with @BindView is non-null. A layout missing a bound view, or a screen that
 * fails on its extras, breaks the test. The tab fragments are attached one at a time to plain
 * FragmentActivity hosts and checked the same way.
 */
package cn.org.weldabex;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import butterknife.BindView;
import cn.org.weldabex.activity.activ.ActivFragment;
import cn.org.weldabex.activity.activ.ActivityCommitStep1Activity;
import cn.org.weldabex.activity.activ.ActivityCommitStep2Activity;
import cn.org.weldabex.activity.activ.ActivityDetailActivity;
import cn.org.weldabex.activity.activ.ActivitySignUpActivity;
import cn.org.weldabex.activity.index.ActivityListActivity;
import cn.org.weldabex.activity.index.IndexFragment;
import cn.org.weldabex.activity.index.MemberListActivity;
import cn.org.weldabex.activity.index.NewsDetailActivity;
import cn.org.weldabex.activity.index.NewsListActivity;
import cn.org.weldabex.activity.login.LoginADActivity;
import cn.org.weldabex.activity.login.LoginActivity;
import cn.org.weldabex.activity.login.RegisterIndexActivity;
import cn.org.weldabex.activity.login.RegisterQLStep1Activity;
import cn.org.weldabex.activity.login.RegisterQLStep2Activity;
import cn.org.weldabex.activity.login.RegisterQLStep3Activity;
import cn.org.weldabex.activity.login.RegisterQXStep1Activity;
import cn.org.weldabex.activity.login.RegisterQXStep2Activity;
import cn.org.weldabex.activity.login.RegisterSuccessActivity;
import cn.org.weldabex.activity.login.RestPasswordActivity;
import cn.org.weldabex.activity.member.MemberFragment;
import cn.org.weldabex.activity.member.MemberInfoActivity;
import cn.org.weldabex.activity.my.CertificateActivity;
import cn.org.weldabex.activity.my.EditEnterpriseBaseActivity;
import cn.org.weldabex.activity.my.EditEnterpriseContactActivity;
import cn.org.weldabex.activity.my.EditEntrepreneurActivity;
import cn.org.weldabex.activity.my.FeedBackActivity;
import cn.org.weldabex.activity.my.FollowMemberActivity;
import cn.org.weldabex.activity.my.HelpActivity;
import cn.org.weldabex.activity.my.MessageActivity;
import cn.org.weldabex.activity.my.MyFragment;
import cn.org.weldabex.activity.my.OrderActivity;
import cn.org.weldabex.activity.my.SettingActivity;
import cn.org.weldabex.activity.my.ToPayActivity;
import cn.org.weldabex.base.BaseWebViewActivity;

/** Every screen opens with the extras its callers pass, and its layout is bound. */
public class ScreensTest extends AppTestBase {

    /**
     * extras are key/value pairs read two at a time. An Integer value becomes an int extra and any
     * other value is cast to String, so a Boolean would throw ClassCastException and an odd count
     * runs past the array end. For example, "newId", 1, "views", 3 puts two int extras.
     */
    private <T extends Activity> void open(Class<T> cls, Object... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        assertBound(start(cls, intent));
    }

    /**
     * Walks from the runtime class up to, but not including, Object, so views bound in base
     * classes are checked too. getDeclaredFields on its own sees only one class level.
     */
    private static void assertBound(Object target) throws Exception {
        for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(BindView.class)) {
                    // Bound fields may be private, or package-private in another package. Without
                    // this, field.get throws IllegalAccessException.
                    field.setAccessible(true);
                    // The message names the concrete class even when the field is declared in a
                    // superclass.
                    assertNotNull(target.getClass().getSimpleName() + "." + field.getName(), field.get(target));
                }
            }
        }
    }

    @Test
    public void everyScreenOpensBound() throws Exception {
        // Members 1 and 17 from the server's data travel as JSON text to the three edit screens,
        // so the data must hold both ids.
        String enterprise = server.store().member(1).toJSONString();
        String entrepreneur = server.store().member(17).toJSONString();
        open(LoginActivity.class);
        open(LoginADActivity.class, "imgs", "[{\"photoPath\":\"a.png\",\"photoPath2\":\"b.png\"}]");
        open(RegisterIndexActivity.class);
        open(RegisterQLStep1Activity.class);
        // Later registration steps get an empty JSON object, so they must open with none of the
        // earlier steps' fields filled in.
        open(RegisterQLStep2Activity.class, "memberEnterprise", "{}");
        open(RegisterQLStep3Activity.class, "memberEnterprise", "{}");
        open(RegisterQXStep1Activity.class);
        open(RegisterQXStep2Activity.class, "memberEntrepreneur", "{}");
        open(RegisterSuccessActivity.class);
        open(RestPasswordActivity.class);
        open(ActivityListActivity.class, "type", 1);
        open(MemberListActivity.class, "searchType", 0);
        open(NewsListActivity.class, "type", 1);
        open(NewsDetailActivity.class, "newId", 1, "views", 3);
        open(ActivityDetailActivity.class, "activityId", 1);
        open(ActivityCommitStep1Activity.class, "activityId", 1);
        open(ActivityCommitStep2Activity.class, "innovationOutcome", "{\"activityId\":1}");
        open(ActivitySignUpActivity.class, "activityId", 1);
        // All three extras here are Strings, including "false", since open puts any non-Integer
        // value as a String extra.
        open(MemberInfoActivity.class, "memberId", "1", "memberType", "1", "followFlag", "false");
        open(CertificateActivity.class);
        open(EditEnterpriseBaseActivity.class, "memberEnterprise", enterprise);
        open(EditEnterpriseContactActivity.class, "memberEnterprise", enterprise);
        open(EditEntrepreneurActivity.class, "memberEntrepreneur", entrepreneur);
        open(FeedBackActivity.class);
        open(FollowMemberActivity.class, "searchType", 0);
        open(HelpActivity.class);
        open(MessageActivity.class);
        open(OrderActivity.class);
        open(SettingActivity.class);
        open(ToPayActivity.class);
        // about:blank keeps the web view off the network. The title goes under the activity's own
        // TITLE key.
        open(BaseWebViewActivity.class, "url", "about:blank", BaseWebViewActivity.TITLE, "关于");
        settle();
    }

    @Test
    public void everyTabIsBound() throws Exception {
        launch();
        // Each fragment gets its own new host, so one tab's views cannot satisfy another tab's
        // check.
        for (Fragment fragment : new Fragment[]{new IndexFragment(), new ActivFragment(), new MemberFragment(), new MyFragment()}) {
            androidx.fragment.app.FragmentActivity host = start(androidx.fragment.app.FragmentActivity.class);
            // commitNow runs the transaction synchronously, so the fragment's view exists before
            // assertBound reads its fields. A plain commit would only schedule it.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            assertBound(fragment);
        }
        settle();
    }
}
