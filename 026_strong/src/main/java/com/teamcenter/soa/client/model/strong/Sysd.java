/*
 * Typed read-only view of a POM_object subtype with a large, flat set of properties: three short
 * String keys, two single references, iflags, shared_sites, one hundred numbered String properties
 * from sm01 to sm100, the cr_ and mod_ Strings, and gac and wac as int. Each getter makes one
 * getPropertyObject lookup by its string key and one value conversion. There are no fields,
 * caching or links between getters, so they can be called in any order. NotLoadedException from a
 * lookup reaches the caller unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Sysd extends POM_object {

    /**
     * Hands type and uid to the POM_object constructor unchanged; the class adds no state.
     */
    public Sysd( Type type , String uid) {
        super(type, uid);
    }

    /**
     * The string literal is the lookup key, so renaming the method leaves the property read
     * unchanged, while editing the literal changes it.
     */
    public String get_id() throws NotLoadedException
    {
        return getPropertyObject("id").getStringValue();
    }
    
    /**
     * cid and sid are separate keys, each costing its own lookup; reading both makes two calls
     * into the property layer.
     */
    public String get_cid() throws NotLoadedException
    {
        return getPropertyObject("cid").getStringValue();
    }
    
    public String get_sid() throws NotLoadedException
    {
        return getPropertyObject("sid").getStringValue();
    }
    
    /**
     * One of two single-reference getters; the ModelObject comes back without a cast, so callers
     * test its concrete type before narrowing.
     */
    public ModelObject get_eref() throws NotLoadedException
    {
        return getPropertyObject("eref").getModelObjectValue();
    }
    
    /**
     * Read the same way as eref, through getModelObjectValue, under a different key.
     */
    public ModelObject get_iref() throws NotLoadedException
    {
        return getPropertyObject("iref").getModelObjectValue();
    }
    
    /**
     * Returned as a primitive through getIntValue. The key matches the one Stxt reads, but each
     * lookup is made on its own object.
     */
    public int get_iflags() throws NotLoadedException
    {
        return getPropertyObject("iflags").getIntValue();
    }
    
    /**
     * Multi-valued, so it uses getStringArrayValue rather than the single-String accessor used by
     * the neighbouring getters.
     */
    public String[] get_shared_sites() throws NotLoadedException
    {
        return getPropertyObject("shared_sites").getStringArrayValue();
    }
    
    /**
     * Start of the numbered block. The keys have two digits, so the numbers 1 to 9 carry a leading
     * zero: this getter reads "sm01", not "sm1".
     */
    public String get_sm01() throws NotLoadedException
    {
        return getPropertyObject("sm01").getStringValue();
    }
    
    public String get_sm02() throws NotLoadedException
    {
        return getPropertyObject("sm02").getStringValue();
    }
    
    public String get_sm03() throws NotLoadedException
    {
        return getPropertyObject("sm03").getStringValue();
    }
    
    public String get_sm04() throws NotLoadedException
    {
        return getPropertyObject("sm04").getStringValue();
    }
    
    /**
     * Worked check of the padding rule: the method suffix 05 and the key "sm05" match digit for
     * digit, and a key written "sm5" would name a different property.
     */
    public String get_sm05() throws NotLoadedException
    {
        return getPropertyObject("sm05").getStringValue();
    }
    
    public String get_sm06() throws NotLoadedException
    {
        return getPropertyObject("sm06").getStringValue();
    }
    
    public String get_sm07() throws NotLoadedException
    {
        return getPropertyObject("sm07").getStringValue();
    }
    
    public String get_sm08() throws NotLoadedException
    {
        return getPropertyObject("sm08").getStringValue();
    }
    
    public String get_sm09() throws NotLoadedException
    {
        return getPropertyObject("sm09").getStringValue();
    }
    
    /**
     * From 10 onward the number already has two digits, so the key is "sm" plus the number with no
     * padding.
     */
    public String get_sm10() throws NotLoadedException
    {
        return getPropertyObject("sm10").getStringValue();
    }
    
    public String get_sm11() throws NotLoadedException
    {
        return getPropertyObject("sm11").getStringValue();
    }
    
    public String get_sm12() throws NotLoadedException
    {
        return getPropertyObject("sm12").getStringValue();
    }
    
    public String get_sm13() throws NotLoadedException
    {
        return getPropertyObject("sm13").getStringValue();
    }
    
    public String get_sm14() throws NotLoadedException
    {
        return getPropertyObject("sm14").getStringValue();
    }
    
    /**
     * Like every numbered getter, this returns the value as a String from getStringValue; nothing
     * here parses it into a number or date.
     */
    public String get_sm15() throws NotLoadedException
    {
        return getPropertyObject("sm15").getStringValue();
    }
    
    public String get_sm16() throws NotLoadedException
    {
        return getPropertyObject("sm16").getStringValue();
    }
    
    public String get_sm17() throws NotLoadedException
    {
        return getPropertyObject("sm17").getStringValue();
    }
    
    public String get_sm18() throws NotLoadedException
    {
        return getPropertyObject("sm18").getStringValue();
    }
    
    public String get_sm19() throws NotLoadedException
    {
        return getPropertyObject("sm19").getStringValue();
    }
    
    /**
     * Each numbered getter stands alone; reading a range such as sm18 to sm22 means five separate
     * lookups, one per call.
     */
    public String get_sm20() throws NotLoadedException
    {
        return getPropertyObject("sm20").getStringValue();
    }
    
    public String get_sm21() throws NotLoadedException
    {
        return getPropertyObject("sm21").getStringValue();
    }
    
    public String get_sm22() throws NotLoadedException
    {
        return getPropertyObject("sm22").getStringValue();
    }
    
    public String get_sm23() throws NotLoadedException
    {
        return getPropertyObject("sm23").getStringValue();
    }
    
    public String get_sm24() throws NotLoadedException
    {
        return getPropertyObject("sm24").getStringValue();
    }
    
    /**
     * Any of these calls can throw NotLoadedException on its own, so a caller reading several keys
     * may fail partway through.
     */
    public String get_sm25() throws NotLoadedException
    {
        return getPropertyObject("sm25").getStringValue();
    }
    
    public String get_sm26() throws NotLoadedException
    {
        return getPropertyObject("sm26").getStringValue();
    }
    
    public String get_sm27() throws NotLoadedException
    {
        return getPropertyObject("sm27").getStringValue();
    }
    
    public String get_sm28() throws NotLoadedException
    {
        return getPropertyObject("sm28").getStringValue();
    }
    
    public String get_sm29() throws NotLoadedException
    {
        return getPropertyObject("sm29").getStringValue();
    }
    
    /**
     * When copying this shape to add a getter, the method suffix and the literal must both change;
     * get_sm30 pairs with "sm30".
     */
    public String get_sm30() throws NotLoadedException
    {
        return getPropertyObject("sm30").getStringValue();
    }
    
    public String get_sm31() throws NotLoadedException
    {
        return getPropertyObject("sm31").getStringValue();
    }
    
    public String get_sm32() throws NotLoadedException
    {
        return getPropertyObject("sm32").getStringValue();
    }
    
    public String get_sm33() throws NotLoadedException
    {
        return getPropertyObject("sm33").getStringValue();
    }
    
    public String get_sm34() throws NotLoadedException
    {
        return getPropertyObject("sm34").getStringValue();
    }
    
    /**
     * The numbered sequence has no gaps: there is one getter per key from sm01 to sm100, one
     * hundred in all.
     */
    public String get_sm35() throws NotLoadedException
    {
        return getPropertyObject("sm35").getStringValue();
    }
    
    public String get_sm36() throws NotLoadedException
    {
        return getPropertyObject("sm36").getStringValue();
    }
    
    public String get_sm37() throws NotLoadedException
    {
        return getPropertyObject("sm37").getStringValue();
    }
    
    public String get_sm38() throws NotLoadedException
    {
        return getPropertyObject("sm38").getStringValue();
    }
    
    public String get_sm39() throws NotLoadedException
    {
        return getPropertyObject("sm39").getStringValue();
    }
    
    /**
     * The key literal is the only thing that makes this getter differ from its neighbours; the
     * method body is otherwise identical.
     */
    public String get_sm40() throws NotLoadedException
    {
        return getPropertyObject("sm40").getStringValue();
    }
    
    public String get_sm41() throws NotLoadedException
    {
        return getPropertyObject("sm41").getStringValue();
    }
    
    public String get_sm42() throws NotLoadedException
    {
        return getPropertyObject("sm42").getStringValue();
    }
    
    public String get_sm43() throws NotLoadedException
    {
        return getPropertyObject("sm43").getStringValue();
    }
    
    public String get_sm44() throws NotLoadedException
    {
        return getPropertyObject("sm44").getStringValue();
    }
    
    /**
     * A caller that needs several numbered values by index cannot loop over them through this
     * class, since it offers only a fixed method for each key.
     */
    public String get_sm45() throws NotLoadedException
    {
        return getPropertyObject("sm45").getStringValue();
    }
    
    public String get_sm46() throws NotLoadedException
    {
        return getPropertyObject("sm46").getStringValue();
    }
    
    public String get_sm47() throws NotLoadedException
    {
        return getPropertyObject("sm47").getStringValue();
    }
    
    public String get_sm48() throws NotLoadedException
    {
        return getPropertyObject("sm48").getStringValue();
    }
    
    public String get_sm49() throws NotLoadedException
    {
        return getPropertyObject("sm49").getStringValue();
    }
    
    /**
     * Halfway point of the block; the same rule holds: get_sm50 reads "sm50".
     */
    public String get_sm50() throws NotLoadedException
    {
        return getPropertyObject("sm50").getStringValue();
    }
    
    public String get_sm51() throws NotLoadedException
    {
        return getPropertyObject("sm51").getStringValue();
    }
    
    public String get_sm52() throws NotLoadedException
    {
        return getPropertyObject("sm52").getStringValue();
    }
    
    public String get_sm53() throws NotLoadedException
    {
        return getPropertyObject("sm53").getStringValue();
    }
    
    public String get_sm54() throws NotLoadedException
    {
        return getPropertyObject("sm54").getStringValue();
    }
    
    /**
     * Single-valued String read; an array-valued property under this key would need
     * getStringArrayValue, as shared_sites uses.
     */
    public String get_sm55() throws NotLoadedException
    {
        return getPropertyObject("sm55").getStringValue();
    }
    
    public String get_sm56() throws NotLoadedException
    {
        return getPropertyObject("sm56").getStringValue();
    }
    
    public String get_sm57() throws NotLoadedException
    {
        return getPropertyObject("sm57").getStringValue();
    }
    
    public String get_sm58() throws NotLoadedException
    {
        return getPropertyObject("sm58").getStringValue();
    }
    
    public String get_sm59() throws NotLoadedException
    {
        return getPropertyObject("sm59").getStringValue();
    }
    
    /**
     * Each getter is independent of the others, so reordering or removing one leaves the rest
     * unaffected.
     */
    public String get_sm60() throws NotLoadedException
    {
        return getPropertyObject("sm60").getStringValue();
    }
    
    public String get_sm61() throws NotLoadedException
    {
        return getPropertyObject("sm61").getStringValue();
    }
    
    public String get_sm62() throws NotLoadedException
    {
        return getPropertyObject("sm62").getStringValue();
    }
    
    public String get_sm63() throws NotLoadedException
    {
        return getPropertyObject("sm63").getStringValue();
    }
    
    public String get_sm64() throws NotLoadedException
    {
        return getPropertyObject("sm64").getStringValue();
    }
    
    /**
     * The key is case-sensitive text, matched as written in lower case.
     */
    public String get_sm65() throws NotLoadedException
    {
        return getPropertyObject("sm65").getStringValue();
    }
    
    public String get_sm66() throws NotLoadedException
    {
        return getPropertyObject("sm66").getStringValue();
    }
    
    public String get_sm67() throws NotLoadedException
    {
        return getPropertyObject("sm67").getStringValue();
    }
    
    public String get_sm68() throws NotLoadedException
    {
        return getPropertyObject("sm68").getStringValue();
    }
    
    public String get_sm69() throws NotLoadedException
    {
        return getPropertyObject("sm69").getStringValue();
    }
    
    /**
     * Returned exactly as the property layer supplies it; no trimming or default value is applied
     * here.
     */
    public String get_sm70() throws NotLoadedException
    {
        return getPropertyObject("sm70").getStringValue();
    }
    
    public String get_sm71() throws NotLoadedException
    {
        return getPropertyObject("sm71").getStringValue();
    }
    
    public String get_sm72() throws NotLoadedException
    {
        return getPropertyObject("sm72").getStringValue();
    }
    
    public String get_sm73() throws NotLoadedException
    {
        return getPropertyObject("sm73").getStringValue();
    }
    
    public String get_sm74() throws NotLoadedException
    {
        return getPropertyObject("sm74").getStringValue();
    }
    
    /**
     * Each call goes back to getPropertyObject because the class keeps no copy of earlier results.
     */
    public String get_sm75() throws NotLoadedException
    {
        return getPropertyObject("sm75").getStringValue();
    }
    
    public String get_sm76() throws NotLoadedException
    {
        return getPropertyObject("sm76").getStringValue();
    }
    
    public String get_sm77() throws NotLoadedException
    {
        return getPropertyObject("sm77").getStringValue();
    }
    
    public String get_sm78() throws NotLoadedException
    {
        return getPropertyObject("sm78").getStringValue();
    }
    
    public String get_sm79() throws NotLoadedException
    {
        return getPropertyObject("sm79").getStringValue();
    }
    
    /**
     * Same shape as the rest of the block: one lookup by key, one String conversion.
     */
    public String get_sm80() throws NotLoadedException
    {
        return getPropertyObject("sm80").getStringValue();
    }
    
    public String get_sm81() throws NotLoadedException
    {
        return getPropertyObject("sm81").getStringValue();
    }
    
    public String get_sm82() throws NotLoadedException
    {
        return getPropertyObject("sm82").getStringValue();
    }
    
    public String get_sm83() throws NotLoadedException
    {
        return getPropertyObject("sm83").getStringValue();
    }
    
    public String get_sm84() throws NotLoadedException
    {
        return getPropertyObject("sm84").getStringValue();
    }
    
    /**
     * The method name carries the same two-digit suffix as its key, so searching for "sm85" finds
     * both the key and its getter.
     */
    public String get_sm85() throws NotLoadedException
    {
        return getPropertyObject("sm85").getStringValue();
    }
    
    public String get_sm86() throws NotLoadedException
    {
        return getPropertyObject("sm86").getStringValue();
    }
    
    public String get_sm87() throws NotLoadedException
    {
        return getPropertyObject("sm87").getStringValue();
    }
    
    public String get_sm88() throws NotLoadedException
    {
        return getPropertyObject("sm88").getStringValue();
    }
    
    public String get_sm89() throws NotLoadedException
    {
        return getPropertyObject("sm89").getStringValue();
    }
    
    /**
     * Two-digit keys continue to "sm99", the last before the width grows to three digits.
     */
    public String get_sm90() throws NotLoadedException
    {
        return getPropertyObject("sm90").getStringValue();
    }
    
    public String get_sm91() throws NotLoadedException
    {
        return getPropertyObject("sm91").getStringValue();
    }
    
    public String get_sm92() throws NotLoadedException
    {
        return getPropertyObject("sm92").getStringValue();
    }
    
    public String get_sm93() throws NotLoadedException
    {
        return getPropertyObject("sm93").getStringValue();
    }
    
    public String get_sm94() throws NotLoadedException
    {
        return getPropertyObject("sm94").getStringValue();
    }
    
    public String get_sm95() throws NotLoadedException
    {
        return getPropertyObject("sm95").getStringValue();
    }
    
    public String get_sm96() throws NotLoadedException
    {
        return getPropertyObject("sm96").getStringValue();
    }
    
    public String get_sm97() throws NotLoadedException
    {
        return getPropertyObject("sm97").getStringValue();
    }
    
    public String get_sm98() throws NotLoadedException
    {
        return getPropertyObject("sm98").getStringValue();
    }
    
    /**
     * The last two-digit key; the next getter breaks the padding pattern.
     */
    public String get_sm99() throws NotLoadedException
    {
        return getPropertyObject("sm99").getStringValue();
    }
    
    /**
     * Three digits, so the key is "sm100"; following the two-digit pattern blindly would give a
     * wrong key such as "sm00".
     */
    public String get_sm100() throws NotLoadedException
    {
        return getPropertyObject("sm100").getStringValue();
    }
    
    /**
     * After the numbered block come the cr_ and mod_ fields, read the same way as in Stxt.
     */
    public String get_cr_uid() throws NotLoadedException
    {
        return getPropertyObject("cr_uid").getStringValue();
    }
    
    public String get_cr_gid() throws NotLoadedException
    {
        return getPropertyObject("cr_gid").getStringValue();
    }
    
    /**
     * Returned as the raw String, with no Calendar conversion, just as Stxt does for the same key.
     */
    public String get_cr_date() throws NotLoadedException
    {
        return getPropertyObject("cr_date").getStringValue();
    }
    
    public String get_mod_uid() throws NotLoadedException
    {
        return getPropertyObject("mod_uid").getStringValue();
    }
    
    /**
     * Also a raw String; comparing it with a Calendar from another type needs a conversion outside
     * this class.
     */
    public String get_mod_date() throws NotLoadedException
    {
        return getPropertyObject("mod_date").getStringValue();
    }
    
    /**
     * gac and wac are read through getIntValue as primitives, so they cannot be null here.
     */
    public int get_gac() throws NotLoadedException
    {
        return getPropertyObject("gac").getIntValue();
    }
    
    /**
     * The last getter; any new property needs its own method with its key literal, as the class
     * has no generic lookup of its own.
     */
    public int get_wac() throws NotLoadedException
    {
        return getPropertyObject("wac").getIntValue();
    }
}
