/*
 * Checks the share models that four providers build for each channel by rendering every channel's
 * model into one line of text and comparing whole strings. Robolectric supplies the Context.
 * Channels are identified by their ordinals, so reordering EnumShareChannel changes every
 * expectation.
 */
package com.velnorel.base.common.share.provider;

import android.content.Context;

import com.velnorel.base.common.share.EnumShareChannel;
import com.velnorel.base.common.share.model.ShareModel;
import com.zx.datamodels.market.bean.entity.MarketInfo;
import com.zx.datamodels.market.bean.entity.MarketPriceDT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Function;

import static com.velnorel.base.common.share.EnumShareChannel.*;
import static com.velnorel.base.common.share.ShareConstant.DOWNLOAD_URL;
import static com.velnorel.base.common.share.ShareConstant.LOGO_URL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Each share provider's model for each of its channels.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareProvidersTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Each line is the channel ordinal followed directly by the image, then the title, content and
     * link separated by '|', with null printed as "null". So "3null|null|…" is ordinal 3 with no
     * image and no title.
     */
    private static String all(EnumShareChannel[] channels, Function<EnumShareChannel, ShareModel> p) {
        StringBuilder b = new StringBuilder();
        for (EnumShareChannel c : channels) {
            ShareModel m = p.apply(c);
            b.append(c.ordinal()).append(m.getImg()).append('|').append(m.getTitle()).append('|')
                    .append(m.getContent()).append('|').append(m.getLink()).append('\n');
        }
        // Replacing the logo and download URLs with L and D keeps the expectations short; it also
        // shortens a URL inside the content, as in ordinal 3's text that ends in two spaces and D.
        return b.toString().replace(LOGO_URL, "L").replace(DOWNLOAD_URL, "D");
    }

    @Test
    public void appAndImageProvidersGiveEachChannelsModel() {
        ShareAppProvider app = new ShareAppProvider(ctx);
        String d = "「藏品托管」集成国内几大「文交所大盘」，为文交所邮币卡投资者打造的移动资讯平台。";
        String t = "|邮币卡投资者的圈子|" + d + "|D\n";
        // The app provider gives ordinals 0 and 2 the logo, title, description and download link.
        // Ordinal 1 moves the description into the title and sends a single space as content.
        // Ordinal 3 has only content: the description, two spaces and the link.
        assertEquals("0L" + t + "1L|" + d + "| |D\n2L" + t + "3null|null|" + d + "  D|null\n",
                all(app.initShareChannel(), app::getShareModel));
        ShareImgProvider img = new ShareImgProvider(ctx, "i");
        // The image provider puts the given path on every channel and the fixed text as content,
        // except ordinal 1, which gets no content but does get the download link.
        assertEquals("0i|null|藏品托管|null\n1i|null|null|D\n2i|null|藏品托管|null\n3i|null|藏品托管|null\n",
                all(img.initShareChannel(), img::getShareModel));
    }

    @Test
    public void collectionProviderTitlesByMarketAndLinksTheStock() {
        // Without price data the provider returns no model at all.
        assertNull(new ShareCollectionProvider(ctx, null).getShareModel(TYPE_QQ));
        MarketPriceDT p = new MarketPriceDT();
        p.setStockCode("A01");
        p.setStockName("S");
        p.setStockzdf(-1.5);
        p.setStockcjjeStr("3万");
        ShareCollectionProvider c = new ShareCollectionProvider(ctx, p);
        String u = "http://www.coinapp.example/web/index.html#/stocks/0/A01?share=true";
        // A current price that was never set shows as "- -", the change ratio -1.5 shows as
        // "-1.50%", and the turnover text passes through as given.
        String f = "当前价：- -\n涨跌幅：-1.50%\n成交额：3万";
        String t = "L|S|" + f + "|" + u + "\n";
        // Ordinal 1 joins the three lines with two spaces, while ordinal 3 appends a newline and
        // the link to the content instead of two spaces.
        assertEquals("0" + t + "1L|" + f.replace("\n", "  ") + "| |" + u + "\n2" + t + "3null|null|" + f + "\n" + u
                + "|null\n", all(c.initShareChannel(), c::getShareModel));
        // c was built before these setters run, so the changed output shows that the provider
        // reads the price object when asked: the title becomes "[N]S" and the link's market
        // segment 0 becomes 7.
        p.setMarketInfo(new MarketInfo());
        p.getMarketInfo().setName("N");
        p.setMarket(7);
        ShareModel m = c.getShareModel(TYPE_WECHAT);
        assertEquals("[N]S|" + u.replace("/0/", "/7/"), m.getTitle() + "|" + m.getLink());
    }

    @Test
    public void detailProviderFallsBackAndCutsSinaText() {
        // With an empty title and a null link, ordinals 0 and 2 keep the empty title, ordinal 1
        // uses the content as its title, and every link falls back to D. Ordinal 3 cuts the
        // 16-letter content to 15 letters plus "...".
        ShareDetailProvider p = new ShareDetailProvider(ctx, 99, "", "abcdefghijklmnop", null);
        assertEquals("0L||C|D\n1L|C| |D\n2L||C|D\n3L|null|abcdefghijklmno... D|null\n",
                all(p.initShareChannel(), p::getShareModel).replace("abcdefghijklmnop", "C"));
        // With all three given, ordinal 3's content is the title, the content, a space and the
        // link: "Ts x".
        p = new ShareDetailProvider(ctx, 99, "T", "s", "x");
        assertEquals("0L|T|s|x\n1L|T| |x\n2L|T|s|x\n3L|null|Ts x|null\n", all(p.initShareChannel(), p::getShareModel));
        // With 3 instead of 99, the Sina content drops the title.
        assertEquals("s x", new ShareDetailProvider(ctx, 3, "T", "s", "x").getShareModel(TYPE_SINA).getContent());
    }
}
