package cn.org.weldabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import cn.org.weldabex.activity.MainActivity;
import cn.org.weldabex.activity.login.LoginActivity;
import cn.org.weldabex.event.MessageEvent;

/** Job 1: the start, the four tabs, the launch ad, logout. */
public class MainScreenTest extends AppTestBase {

    @Test
    public void launchShowsHomeWithNewsAndBanner() throws Exception {
        MainActivity main = launch();
        final RecyclerView news = main.findViewById(R.id.index_listView);
        waitUntil("news", () -> news.getAdapter() != null && news.getAdapter().getItemCount() > 10);
        Banner banner = main.findViewById(R.id.banner);
        waitUntil("banner", () -> banner.getAdapter() != null && banner.getRealCount() == 5);
    }
}
