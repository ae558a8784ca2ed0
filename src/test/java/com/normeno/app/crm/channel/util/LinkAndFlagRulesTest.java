package com.normeno.app.crm.channel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import org.junit.Test;

public class LinkAndFlagRulesTest {

    @Test
    public void appLinkGivesTheNativeRouteOrTheWebPage() throws Exception {
        assertEquals("/webView", AppLinkParser.parseAppLink("https://example.org/page?a=1"));
        assertEquals("/goods/detail", AppLinkParser.parseAppLink("bschannel://crm-mt.example/goods/detail?id=7"));
        assertEquals("/goods/detail", AppLinkParser.parseAppLink("bschannel://crm-mt.example/goods/detail?back=https://example.org/page"));
    }

    @Test(expected = Exception.class)
    public void appLinkOfAnotherSchemeIsRefused() throws Exception {
        AppLinkParser.parseAppLink("ftp://host/file");
    }

    @Test
    public void paramsAreSplitDecodedAndMalformedOnesSkipped() {
        HashMap<String, Serializable> p = AppLinkParser.parseParams("bschannel://x/y?name=a%20b& id =7&empty=&bad=1=2");
        assertEquals("a b", p.get("name"));
        assertEquals("7", p.get("id"));
        assertFalse(p.containsKey("empty"));
        assertFalse(p.containsKey("bad"));
        assertTrue(AppLinkParser.parseParams("bschannel://x/y").isEmpty());
    }

    @Test
    public void flagsMapOneAndTrueOnly() {
        assertEquals(Integer.valueOf(1), FlagConverter.toInteger(true));
        assertEquals("0", FlagConverter.toStringFlag(false));
        assertTrue(FlagConverter.isTrueValue(1));
        assertFalse(FlagConverter.isTrueValue(null));
        assertTrue(FlagConverter.isTrueString("true"));
        assertFalse(FlagConverter.isTrueString("TRUE"));
    }

    @Test
    public void sizeMapperCountsTheBufferedClicks() {
        assertEquals(Integer.valueOf(3), SizeMapper.INSTANCE.apply(Arrays.asList(1, null, 3)));
    }
}
