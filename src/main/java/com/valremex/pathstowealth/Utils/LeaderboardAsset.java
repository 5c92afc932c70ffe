/*
 * Queues the leaderboard's background and flag images as textures on a libGDX AssetManager. Each
 * public static string is a relative image path, and loadImages passes those paths to the manager
 * as Texture loads; the other three IAsset loaders queue nothing. The manager is shared: the
 * constructor stores the caller's instance, and loadImages creates one only when the field is
 * null. Queuing reads no files by itself, so the caller must drive the manager with update or
 * finishLoading before fetching a texture by the same path string.
 */
package com.valremex.pathstowealth.Utils;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

/**
 * Holds no Texture objects itself, only the paths and the manager to queue them on. The textures
 * are therefore owned, reference-counted and disposed by that AssetManager, and this class has no
 * unload or dispose step of its own.
 */
public class LeaderboardAsset implements IAsset {
    /**
     * The path string is both the file the manager reads and the key for later isLoaded and get
     * calls. Reading this field for lookups keeps the two in step, where a retyped literal could
     * drift. The fields are static and not final, so assigning a new path changes it for every
     * instance. A new path takes effect for loading only if assigned before loadImages runs;
     * assigned afterwards, lookups by the new path fail because the manager never queued it.
     */
    public static String BgEvenRow = "Leaderboard/BgEvenRow.png";
    public static String BgHeader = "Leaderboard/BgHeader.png";
    public static String BgMyRow = "Leaderboard/BgMyRow.png";
    /**
     * Unlike the three row backgrounds, this file name is lower case with a hyphen, so the literal
     * must match the file on disk exactly. A spelling or case mismatch is not caught at compile
     * time and only surfaces when the manager tries to read the file.
     */
    public static String BgAvatar = "Leaderboard/bg-avatar.png";

    /**
     * Flag paths follow one pattern: the two-letter field suffix in upper case maps to flag_ plus
     * the same letters in lower case. For example, IconFlagAD gives Leaderboard/flag_ad.png and
     * IconFlagAE gives Leaderboard/flag_ae.png. Code that builds a flag path from a two-letter
     * code at run time has to produce exactly this form to hit the keys queued in loadImages.
     */
    public static String IconFlagAD = "Leaderboard/flag_ad.png";
    public static String IconFlagAE = "Leaderboard/flag_ae.png";
    public static String IconFlagAF = "Leaderboard/flag_af.png";
    public static String IconFlagAG = "Leaderboard/flag_ag.png";
    public static String IconFlagAI = "Leaderboard/flag_ai.png";
    public static String IconFlagAL = "Leaderboard/flag_al.png";
    public static String IconFlagAM = "Leaderboard/flag_am.png";
    public static String IconFlagAN = "Leaderboard/flag_an.png";
    public static String IconFlagAO = "Leaderboard/flag_ao.png";
    public static String IconFlagAQ = "Leaderboard/flag_aq.png";
    public static String IconFlagAR = "Leaderboard/flag_ar.png";
    public static String IconFlagAS = "Leaderboard/flag_as.png";
    public static String IconFlagAT = "Leaderboard/flag_at.png";
    public static String IconFlagAU = "Leaderboard/flag_au.png";
    public static String IconFlagAW = "Leaderboard/flag_aw.png";
    public static String IconFlagAZ = "Leaderboard/flag_az.png";
    public static String IconFlagBA = "Leaderboard/flag_ba.png";
    public static String IconFlagBB = "Leaderboard/flag_bb.png";
    public static String IconFlagBD = "Leaderboard/flag_bd.png";
    public static String IconFlagBE = "Leaderboard/flag_be.png";
    public static String IconFlagBF = "Leaderboard/flag_bf.png";
    public static String IconFlagBG = "Leaderboard/flag_bg.png";
    public static String IconFlagBH = "Leaderboard/flag_bh.png";
    public static String IconFlagBI = "Leaderboard/flag_bi.png";
    public static String IconFlagBJ = "Leaderboard/flag_bj.png";
    public static String IconFlagBL = "Leaderboard/flag_bl.png";
    public static String IconFlagBM = "Leaderboard/flag_bm.png";
    public static String IconFlagBN = "Leaderboard/flag_bn.png";
    public static String IconFlagBO = "Leaderboard/flag_bo.png";
    public static String IconFlagBR = "Leaderboard/flag_br.png";
    public static String IconFlagBS = "Leaderboard/flag_bs.png";
    public static String IconFlagBT = "Leaderboard/flag_bt.png";
    public static String IconFlagBW = "Leaderboard/flag_bw.png";
    public static String IconFlagBY = "Leaderboard/flag_by.png";
    public static String IconFlagBZ = "Leaderboard/flag_bz.png";

    /**
     * Blank lines group the fields by the first letter of their suffix. The grouping is layout
     * only and has no effect on loading order, which is set solely by the sequence of load calls
     * in loadImages.
     */
    public static String IconFlagCA = "Leaderboard/flag_ca.png";
    public static String IconFlagCC = "Leaderboard/flag_cc.png";
    public static String IconFlagCD = "Leaderboard/flag_cd.png";
    public static String IconFlagCF = "Leaderboard/flag_cf.png";
    public static String IconFlagCG = "Leaderboard/flag_cg.png";
    public static String IconFlagCH = "Leaderboard/flag_ch.png";
    public static String IconFlagCI = "Leaderboard/flag_ci.png";
    public static String IconFlagCK = "Leaderboard/flag_ck.png";
    public static String IconFlagCL = "Leaderboard/flag_cl.png";
    public static String IconFlagCM = "Leaderboard/flag_cm.png";
    public static String IconFlagCN = "Leaderboard/flag_cn.png";
    public static String IconFlagCO = "Leaderboard/flag_co.png";
    public static String IconFlagCR = "Leaderboard/flag_cr.png";
    public static String IconFlagCU = "Leaderboard/flag_cu.png";
    public static String IconFlagCV = "Leaderboard/flag_cv.png";
    public static String IconFlagCW = "Leaderboard/flag_cw.png";
    public static String IconFlagCX = "Leaderboard/flag_cx.png";
    public static String IconFlagCY = "Leaderboard/flag_cy.png";
    public static String IconFlagCZ = "Leaderboard/flag_cz.png";

    /**
     * Adding a flag takes two edits: a field here and a matching load call in loadImages. A field
     * with no load call still compiles, but any lookup of its path fails at run time because the
     * manager never registered it.
     */
    public static String IconFlagDE = "Leaderboard/flag_de.png";
    public static String IconFlagDJ = "Leaderboard/flag_dj.png";
    public static String IconFlagDK = "Leaderboard/flag_dk.png";
    public static String IconFlagDM = "Leaderboard/flag_dm.png";
    public static String IconFlagDO = "Leaderboard/flag_do.png";
    public static String IconFlagDZ = "Leaderboard/flag_dz.png";

    public static String IconFlagEC = "Leaderboard/flag_ec.png";
    public static String IconFlagEE = "Leaderboard/flag_ee.png";
    public static String IconFlagEG = "Leaderboard/flag_eg.png";
    public static String IconFlagEH = "Leaderboard/flag_eh.png";
    public static String IconFlagER = "Leaderboard/flag_er.png";
    public static String IconFlagES = "Leaderboard/flag_es.png";
    public static String IconFlagET = "Leaderboard/flag_et.png";

    public static String IconFlagFI = "Leaderboard/flag_fi.png";
    public static String IconFlagFJ = "Leaderboard/flag_fj.png";
    public static String IconFlagFK = "Leaderboard/flag_fk.png";
    public static String IconFlagFM = "Leaderboard/flag_fm.png";
    public static String IconFlagFO = "Leaderboard/flag_fo.png";
    public static String IconFlagFR = "Leaderboard/flag_fr.png";

    public static String IconFlagGA = "Leaderboard/flag_ga.png";
    public static String IconFlagGB = "Leaderboard/flag_gb.png";
    public static String IconFlagGD = "Leaderboard/flag_gd.png";
    public static String IconFlagGE = "Leaderboard/flag_ge.png";
    public static String IconFlagGG = "Leaderboard/flag_gg.png";
    public static String IconFlagGH = "Leaderboard/flag_gh.png";
    public static String IconFlagGI = "Leaderboard/flag_gi.png";
    public static String IconFlagGL = "Leaderboard/flag_gl.png";
    public static String IconFlagGM = "Leaderboard/flag_gm.png";
    public static String IconFlagGN = "Leaderboard/flag_gn.png";
    public static String IconFlagGQ = "Leaderboard/flag_gq.png";
    public static String IconFlagGR = "Leaderboard/flag_gr.png";
    public static String IconFlagGT = "Leaderboard/flag_gt.png";
    public static String IconFlagGU = "Leaderboard/flag_gu.png";
    public static String IconFlagGW = "Leaderboard/flag_gw.png";
    public static String IconFlagGY = "Leaderboard/flag_gy.png";

    public static String IconFlagHK = "Leaderboard/flag_hk.png";
    public static String IconFlagHN = "Leaderboard/flag_hn.png";
    public static String IconFlagHR = "Leaderboard/flag_hr.png";
    public static String IconFlagHT = "Leaderboard/flag_ht.png";
    public static String IconFlagHU = "Leaderboard/flag_hu.png";

    /**
     * Suffixes such as ID, IN and IS read like words or abbreviations, but they are plain
     * two-letter suffixes under the same pattern. They map to flag_id.png, flag_in.png and
     * flag_is.png like any other entry.
     */
    public static String IconFlagID = "Leaderboard/flag_id.png";
    public static String IconFlagIE = "Leaderboard/flag_ie.png";
    public static String IconFlagIL = "Leaderboard/flag_il.png";
    public static String IconFlagIM = "Leaderboard/flag_im.png";
    public static String IconFlagIN = "Leaderboard/flag_in.png";
    public static String IconFlagIO = "Leaderboard/flag_io.png";
    public static String IconFlagIQ = "Leaderboard/flag_iq.png";
    public static String IconFlagIR = "Leaderboard/flag_ir.png";
    public static String IconFlagIS = "Leaderboard/flag_is.png";
    public static String IconFlagIT = "Leaderboard/flag_it.png";

    public static String IconFlagJE = "Leaderboard/flag_je.png";
    public static String IconFlagJM = "Leaderboard/flag_jm.png";
    public static String IconFlagJO = "Leaderboard/flag_jo.png";
    public static String IconFlagJP = "Leaderboard/flag_jp.png";

    public static String IconFlagKE = "Leaderboard/flag_ke.png";
    public static String IconFlagKG = "Leaderboard/flag_kg.png";
    public static String IconFlagKH = "Leaderboard/flag_kh.png";
    public static String IconFlagKI = "Leaderboard/flag_ki.png";
    public static String IconFlagKM = "Leaderboard/flag_km.png";
    public static String IconFlagKN = "Leaderboard/flag_kn.png";
    public static String IconFlagKP = "Leaderboard/flag_kp.png";
    public static String IconFlagKR = "Leaderboard/flag_kr.png";
    public static String IconFlagKW = "Leaderboard/flag_kw.png";
    public static String IconFlagKY = "Leaderboard/flag_ky.png";
    public static String IconFlagKZ = "Leaderboard/flag_kz.png";

    public static String IconFlagLA = "Leaderboard/flag_la.png";
    public static String IconFlagLB = "Leaderboard/flag_lb.png";
    public static String IconFlagLC = "Leaderboard/flag_lc.png";
    public static String IconFlagLI = "Leaderboard/flag_li.png";
    public static String IconFlagLK = "Leaderboard/flag_lk.png";
    public static String IconFlagLR = "Leaderboard/flag_lr.png";
    public static String IconFlagLS = "Leaderboard/flag_ls.png";
    public static String IconFlagLT = "Leaderboard/flag_lt.png";
    public static String IconFlagLU = "Leaderboard/flag_lu.png";
    public static String IconFlagLV = "Leaderboard/flag_lv.png";
    public static String IconFlagLY = "Leaderboard/flag_ly.png";

    /**
     * The largest letter group. Its size matters only in that each field here is one more queue
     * entry and, once loaded, one more separate Texture held by the manager.
     */
    public static String IconFlagMA = "Leaderboard/flag_ma.png";
    public static String IconFlagMC = "Leaderboard/flag_mc.png";
    public static String IconFlagMD = "Leaderboard/flag_md.png";
    public static String IconFlagME = "Leaderboard/flag_me.png";
    public static String IconFlagMF = "Leaderboard/flag_mf.png";
    public static String IconFlagMG = "Leaderboard/flag_mg.png";
    public static String IconFlagMH = "Leaderboard/flag_mh.png";
    public static String IconFlagMK = "Leaderboard/flag_mk.png";
    public static String IconFlagML = "Leaderboard/flag_ml.png";
    public static String IconFlagMM = "Leaderboard/flag_mm.png";
    public static String IconFlagMN = "Leaderboard/flag_mn.png";
    public static String IconFlagMO = "Leaderboard/flag_mo.png";
    public static String IconFlagMP = "Leaderboard/flag_mp.png";
    public static String IconFlagMR = "Leaderboard/flag_mr.png";
    public static String IconFlagMS = "Leaderboard/flag_ms.png";
    public static String IconFlagMT = "Leaderboard/flag_mt.png";
    public static String IconFlagMU = "Leaderboard/flag_mu.png";
    public static String IconFlagMV = "Leaderboard/flag_mv.png";
    public static String IconFlagMW = "Leaderboard/flag_mw.png";
    public static String IconFlagMX = "Leaderboard/flag_mx.png";
    public static String IconFlagMY = "Leaderboard/flag_my.png";
    public static String IconFlagMZ = "Leaderboard/flag_mz.png";

    public static String IconFlagNA = "Leaderboard/flag_na.png";
    public static String IconFlagNC = "Leaderboard/flag_nc.png";
    public static String IconFlagNE = "Leaderboard/flag_ne.png";
    public static String IconFlagNG = "Leaderboard/flag_ng.png";
    public static String IconFlagNI = "Leaderboard/flag_ni.png";
    public static String IconFlagNL = "Leaderboard/flag_nl.png";
    public static String IconFlagNO = "Leaderboard/flag_no.png";
    public static String IconFlagNP = "Leaderboard/flag_np.png";
    public static String IconFlagNR = "Leaderboard/flag_nr.png";
    public static String IconFlagNU = "Leaderboard/flag_nu.png";
    public static String IconFlagNZ = "Leaderboard/flag_nz.png";

    /**
     * OM is the only suffix starting with O, so this group holds a single field. Group sizes vary,
     * and nothing in the class depends on how many fields a group has.
     */
    public static String IconFlagOM = "Leaderboard/flag_om.png";

    public static String IconFlagPA = "Leaderboard/flag_pa.png";
    public static String IconFlagPE = "Leaderboard/flag_pe.png";
    public static String IconFlagPF = "Leaderboard/flag_pf.png";
    public static String IconFlagPG = "Leaderboard/flag_pg.png";
    public static String IconFlagPH = "Leaderboard/flag_ph.png";
    public static String IconFlagPK = "Leaderboard/flag_pk.png";
    public static String IconFlagPL = "Leaderboard/flag_pl.png";
    public static String IconFlagPM = "Leaderboard/flag_pm.png";
    public static String IconFlagPN = "Leaderboard/flag_pn.png";
    public static String IconFlagPR = "Leaderboard/flag_pr.png";
    public static String IconFlagPS = "Leaderboard/flag_ps.png";
    public static String IconFlagPT = "Leaderboard/flag_pt.png";
    public static String IconFlagPW = "Leaderboard/flag_pw.png";
    public static String IconFlagPY = "Leaderboard/flag_py.png";

    /**
     * Suffixes beginning with Q, R and S run together without the blank-line separators used
     * elsewhere. The missing gaps are layout only and change neither the paths nor the load order.
     */
    public static String IconFlagQA = "Leaderboard/flag_qa.png";
    public static String IconFlagRE = "Leaderboard/flag_re.png";
    public static String IconFlagRO = "Leaderboard/flag_ro.png";
    public static String IconFlagRS = "Leaderboard/flag_rs.png";
    public static String IconFlagRU = "Leaderboard/flag_ru.png";
    public static String IconFlagRW = "Leaderboard/flag_rw.png";
    public static String IconFlagSA = "Leaderboard/flag_sa.png";
    public static String IconFlagSB = "Leaderboard/flag_sb.png";
    public static String IconFlagSC = "Leaderboard/flag_sc.png";
    public static String IconFlagSD = "Leaderboard/flag_sd.png";
    public static String IconFlagSE = "Leaderboard/flag_se.png";
    public static String IconFlagSG = "Leaderboard/flag_sg.png";
    public static String IconFlagSH = "Leaderboard/flag_sh.png";
    public static String IconFlagSI = "Leaderboard/flag_si.png";
    public static String IconFlagSJ = "Leaderboard/flag_sj.png";
    public static String IconFlagSK = "Leaderboard/flag_sk.png";
    public static String IconFlagSL = "Leaderboard/flag_sl.png";
    public static String IconFlagSM = "Leaderboard/flag_sm.png";
    public static String IconFlagSN = "Leaderboard/flag_sn.png";
    public static String IconFlagSO = "Leaderboard/flag_so.png";
    public static String IconFlagSR = "Leaderboard/flag_sr.png";
    public static String IconFlagSS = "Leaderboard/flag_ss.png";
    public static String IconFlagST = "Leaderboard/flag_st.png";
    public static String IconFlagSV = "Leaderboard/flag_sv.png";
    public static String IconFlagSX = "Leaderboard/flag_sx.png";
    public static String IconFlagSY = "Leaderboard/flag_sy.png";
    public static String IconFlagSZ = "Leaderboard/flag_sz.png";

    public static String IconFlagTC = "Leaderboard/flag_tc.png";
    public static String IconFlagTD = "Leaderboard/flag_td.png";
    public static String IconFlagTG = "Leaderboard/flag_tg.png";
    public static String IconFlagTH = "Leaderboard/flag_th.png";
    public static String IconFlagTJ = "Leaderboard/flag_tj.png";
    public static String IconFlagTK = "Leaderboard/flag_tk.png";
    public static String IconFlagTL = "Leaderboard/flag_tl.png";
    public static String IconFlagTM = "Leaderboard/flag_tm.png";
    public static String IconFlagTN = "Leaderboard/flag_tn.png";
    public static String IconFlagTO = "Leaderboard/flag_to.png";
    public static String IconFlagTR = "Leaderboard/flag_tr.png";
    public static String IconFlagTT = "Leaderboard/flag_tt.png";
    public static String IconFlagTV = "Leaderboard/flag_tv.png";
    public static String IconFlagTW = "Leaderboard/flag_tw.png";
    public static String IconFlagTZ = "Leaderboard/flag_tz.png";

    public static String IconFlagUA = "Leaderboard/flag_ua.png";
    public static String IconFlagUG = "Leaderboard/flag_ug.png";
    /**
     * Holds Leaderboard/flag_us.png like every other flag. No field in this class is marked as a
     * default or fallback flag, so handling a code with no matching file is left to whatever code
     * picks the path.
     */
    public static String IconFlagUS = "Leaderboard/flag_us.png";
    public static String IconFlagUY = "Leaderboard/flag_uy.png";
    public static String IconFlagUZ = "Leaderboard/flag_uz.png";

    public static String IconFlagVA = "Leaderboard/flag_va.png";
    public static String IconFlagVC = "Leaderboard/flag_vc.png";
    public static String IconFlagVE = "Leaderboard/flag_ve.png";
    public static String IconFlagVG = "Leaderboard/flag_vg.png";
    public static String IconFlagVI = "Leaderboard/flag_vi.png";
    public static String IconFlagVN = "Leaderboard/flag_vn.png";
    public static String IconFlagVU = "Leaderboard/flag_vu.png";

    public static String IconFlagWF = "Leaderboard/flag_wf.png";
    public static String IconFlagWS = "Leaderboard/flag_ws.png";

    /**
     * Follows the same pattern as the others and resolves to Leaderboard/flag_xk.png. For loading
     * to succeed, that file only has to exist where the manager's resolver looks.
     */
    public static String IconFlagXK = "Leaderboard/flag_xk.png";

    public static String IconFlagYE = "Leaderboard/flag_ye.png";
    public static String IconFlagYT = "Leaderboard/flag_yt.png";

    /**
     * This is the last flag group. The load calls in loadImages name each flag field explicitly
     * rather than iterating over the class, so a field added after this point is not picked up
     * automatically.
     */
    public static String IconFlagZA = "Leaderboard/flag_za.png";
    public static String IconFlagZM = "Leaderboard/flag_zm.png";
    public static String IconFlagZW = "Leaderboard/flag_zw.png";

    /**
     * Public and mutable, so other code can read the manager that loadImages filled. That matters
     * when the constructor received null and loadImages created a fresh instance, since that
     * instance is reachable only through this field. Replacing the field between calls would put
     * later loads on a different manager from earlier ones, and each manager would then own only
     * part of the textures.
     */
    public AssetManager assetManager;


    /**
     * Keeps a reference to the caller's manager rather than making a new one. Textures queued
     * later therefore land in the same queue the caller updates and later disposes. Passing null
     * is accepted here; the substitute manager is created lazily in loadImages, not in the
     * constructor.
     */
    public LeaderboardAsset(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    /**
     * Registers each background and flag path with Texture.class on the manager. AssetManager.load
     * only adds a descriptor to the queue and returns at once. Files are read and textures created
     * later, spread over update() calls or all at once in finishLoading(). Calling get for one of
     * these paths before that point throws, so a screen that draws during loading should check
     * isLoaded first.
     */
    @Override
    public void loadImages() {
        // Without this check, a null manager would make the first load call throw
        // NullPointerException. The new manager is stored back in the field, so a second call to
        // loadImages reuses it rather than creating another. The other three loaders never reach
        // this check.
        if (assetManager == null) {
            // A manager built with the no-argument constructor uses libGDX's internal-file
            // resolver. The Leaderboard/ paths are then looked up relative to the application's
            // internal assets root.
            assetManager = new AssetManager();
        }
        // Each call queues one descriptor, even if the same path is already queued or loaded. When
        // the manager processes a path that is already loaded, libGDX raises its reference count
        // instead of reading the file again. After two calls of loadImages, each texture therefore
        // needs two unload calls before it is freed. Queuing one of these paths under a type other
        // than Texture would throw.
        assetManager.load(BgEvenRow, Texture.class);
        assetManager.load(BgHeader, Texture.class);
        assetManager.load(BgMyRow, Texture.class);
        assetManager.load(BgAvatar, Texture.class);
        // Flag loads start here, and their order differs from the field order above. The manager
        // takes queued entries from the front in the order they were added. During incremental
        // update() loading, the flags thus become available in this sequence, not alphabetically
        // by suffix.
        assetManager.load(IconFlagAF, Texture.class);
        assetManager.load(IconFlagAL, Texture.class);
        assetManager.load(IconFlagDZ, Texture.class);
        assetManager.load(IconFlagAS, Texture.class);
        assetManager.load(IconFlagAD, Texture.class);
        assetManager.load(IconFlagAO, Texture.class);
        assetManager.load(IconFlagAI, Texture.class);
        assetManager.load(IconFlagAQ, Texture.class);
        assetManager.load(IconFlagAG, Texture.class);
        assetManager.load(IconFlagAR, Texture.class);
        assetManager.load(IconFlagAM, Texture.class);
        assetManager.load(IconFlagAW, Texture.class);
        assetManager.load(IconFlagAU, Texture.class);
        assetManager.load(IconFlagAT, Texture.class);
        assetManager.load(IconFlagAZ, Texture.class);
        assetManager.load(IconFlagBS, Texture.class);
        assetManager.load(IconFlagBH, Texture.class);
        assetManager.load(IconFlagBD, Texture.class);
        assetManager.load(IconFlagBB, Texture.class);
        assetManager.load(IconFlagBY, Texture.class);
        assetManager.load(IconFlagBE, Texture.class);
        assetManager.load(IconFlagBZ, Texture.class);
        assetManager.load(IconFlagBJ, Texture.class);
        assetManager.load(IconFlagBM, Texture.class);
        assetManager.load(IconFlagBT, Texture.class);
        assetManager.load(IconFlagBO, Texture.class);
        assetManager.load(IconFlagBA, Texture.class);
        assetManager.load(IconFlagBW, Texture.class);
        assetManager.load(IconFlagBR, Texture.class);
        assetManager.load(IconFlagIO, Texture.class);
        assetManager.load(IconFlagVG, Texture.class);
        assetManager.load(IconFlagBN, Texture.class);
        assetManager.load(IconFlagBG, Texture.class);
        assetManager.load(IconFlagBF, Texture.class);
        assetManager.load(IconFlagBI, Texture.class);
        assetManager.load(IconFlagKH, Texture.class);
        assetManager.load(IconFlagCM, Texture.class);
        assetManager.load(IconFlagCA, Texture.class);
        assetManager.load(IconFlagCV, Texture.class);
        assetManager.load(IconFlagKY, Texture.class);
        assetManager.load(IconFlagCF, Texture.class);
        assetManager.load(IconFlagTD, Texture.class);
        assetManager.load(IconFlagCL, Texture.class);
        assetManager.load(IconFlagCN, Texture.class);
        assetManager.load(IconFlagCX, Texture.class);
        assetManager.load(IconFlagCC, Texture.class);
        assetManager.load(IconFlagCO, Texture.class);
        assetManager.load(IconFlagKM, Texture.class);
        assetManager.load(IconFlagCK, Texture.class);
        assetManager.load(IconFlagCR, Texture.class);
        assetManager.load(IconFlagHR, Texture.class);
        assetManager.load(IconFlagCU, Texture.class);
        assetManager.load(IconFlagCW, Texture.class);
        assetManager.load(IconFlagCY, Texture.class);
        assetManager.load(IconFlagCZ, Texture.class);
        assetManager.load(IconFlagCD, Texture.class);
        assetManager.load(IconFlagDK, Texture.class);
        assetManager.load(IconFlagDJ, Texture.class);
        assetManager.load(IconFlagDM, Texture.class);
        assetManager.load(IconFlagDO, Texture.class);
        assetManager.load(IconFlagTL, Texture.class);
        assetManager.load(IconFlagEC, Texture.class);
        assetManager.load(IconFlagEG, Texture.class);
        assetManager.load(IconFlagSV, Texture.class);
        assetManager.load(IconFlagGQ, Texture.class);
        assetManager.load(IconFlagER, Texture.class);
        assetManager.load(IconFlagEE, Texture.class);
        assetManager.load(IconFlagET, Texture.class);
        assetManager.load(IconFlagFK, Texture.class);
        assetManager.load(IconFlagFO, Texture.class);
        assetManager.load(IconFlagFJ, Texture.class);
        assetManager.load(IconFlagFI, Texture.class);
        assetManager.load(IconFlagFR, Texture.class);
        assetManager.load(IconFlagPF, Texture.class);
        assetManager.load(IconFlagGA, Texture.class);
        assetManager.load(IconFlagGM, Texture.class);
        assetManager.load(IconFlagGE, Texture.class);
        assetManager.load(IconFlagDE, Texture.class);
        assetManager.load(IconFlagGH, Texture.class);
        assetManager.load(IconFlagGI, Texture.class);
        assetManager.load(IconFlagGR, Texture.class);
        assetManager.load(IconFlagGL, Texture.class);
        assetManager.load(IconFlagGD, Texture.class);
        assetManager.load(IconFlagGU, Texture.class);
        assetManager.load(IconFlagGT, Texture.class);
        assetManager.load(IconFlagGG, Texture.class);
        assetManager.load(IconFlagGN, Texture.class);
        assetManager.load(IconFlagGW, Texture.class);
        assetManager.load(IconFlagGY, Texture.class);
        assetManager.load(IconFlagHT, Texture.class);
        assetManager.load(IconFlagHN, Texture.class);
        assetManager.load(IconFlagHK, Texture.class);
        assetManager.load(IconFlagHU, Texture.class);
        assetManager.load(IconFlagIS, Texture.class);
        assetManager.load(IconFlagIN, Texture.class);
        assetManager.load(IconFlagID, Texture.class);
        assetManager.load(IconFlagIR, Texture.class);
        assetManager.load(IconFlagIQ, Texture.class);
        assetManager.load(IconFlagIE, Texture.class);
        assetManager.load(IconFlagIM, Texture.class);
        assetManager.load(IconFlagIL, Texture.class);
        assetManager.load(IconFlagIT, Texture.class);
        assetManager.load(IconFlagCI, Texture.class);
        assetManager.load(IconFlagJM, Texture.class);
        assetManager.load(IconFlagJP, Texture.class);
        assetManager.load(IconFlagJE, Texture.class);
        assetManager.load(IconFlagJO, Texture.class);
        assetManager.load(IconFlagKZ, Texture.class);
        assetManager.load(IconFlagKE, Texture.class);
        assetManager.load(IconFlagKI, Texture.class);
        assetManager.load(IconFlagXK, Texture.class);
        assetManager.load(IconFlagKW, Texture.class);
        assetManager.load(IconFlagKG, Texture.class);
        assetManager.load(IconFlagLA, Texture.class);
        assetManager.load(IconFlagLV, Texture.class);
        assetManager.load(IconFlagLB, Texture.class);
        assetManager.load(IconFlagLS, Texture.class);
        assetManager.load(IconFlagLR, Texture.class);
        assetManager.load(IconFlagLY, Texture.class);
        assetManager.load(IconFlagLI, Texture.class);
        assetManager.load(IconFlagLT, Texture.class);
        assetManager.load(IconFlagLU, Texture.class);
        // Each flag becomes its own Texture rather than a region of a shared atlas. Memory use and
        // the number of queue entries grow by one texture per line in this list.
        assetManager.load(IconFlagMO, Texture.class);
        assetManager.load(IconFlagMK, Texture.class);
        assetManager.load(IconFlagMG, Texture.class);
        assetManager.load(IconFlagMW, Texture.class);
        assetManager.load(IconFlagMY, Texture.class);
        assetManager.load(IconFlagMV, Texture.class);
        assetManager.load(IconFlagML, Texture.class);
        assetManager.load(IconFlagMT, Texture.class);
        assetManager.load(IconFlagMH, Texture.class);
        assetManager.load(IconFlagMR, Texture.class);
        assetManager.load(IconFlagMU, Texture.class);
        assetManager.load(IconFlagYT, Texture.class);
        assetManager.load(IconFlagMX, Texture.class);
        assetManager.load(IconFlagFM, Texture.class);
        assetManager.load(IconFlagMD, Texture.class);
        assetManager.load(IconFlagMC, Texture.class);
        assetManager.load(IconFlagMN, Texture.class);
        assetManager.load(IconFlagME, Texture.class);
        assetManager.load(IconFlagMS, Texture.class);
        assetManager.load(IconFlagMA, Texture.class);
        assetManager.load(IconFlagMZ, Texture.class);
        assetManager.load(IconFlagMM, Texture.class);
        assetManager.load(IconFlagNA, Texture.class);
        assetManager.load(IconFlagNR, Texture.class);
        assetManager.load(IconFlagNP, Texture.class);
        assetManager.load(IconFlagNL, Texture.class);
        assetManager.load(IconFlagAN, Texture.class);
        assetManager.load(IconFlagNC, Texture.class);
        assetManager.load(IconFlagNZ, Texture.class);
        assetManager.load(IconFlagNI, Texture.class);
        assetManager.load(IconFlagNE, Texture.class);
        assetManager.load(IconFlagNG, Texture.class);
        assetManager.load(IconFlagNU, Texture.class);
        assetManager.load(IconFlagKP, Texture.class);
        assetManager.load(IconFlagMP, Texture.class);
        assetManager.load(IconFlagNO, Texture.class);
        assetManager.load(IconFlagOM, Texture.class);
        assetManager.load(IconFlagPK, Texture.class);
        assetManager.load(IconFlagPW, Texture.class);
        assetManager.load(IconFlagPS, Texture.class);
        assetManager.load(IconFlagPA, Texture.class);
        assetManager.load(IconFlagPG, Texture.class);
        assetManager.load(IconFlagPY, Texture.class);
        assetManager.load(IconFlagPE, Texture.class);
        assetManager.load(IconFlagPH, Texture.class);
        assetManager.load(IconFlagPN, Texture.class);
        assetManager.load(IconFlagPL, Texture.class);
        assetManager.load(IconFlagPT, Texture.class);
        assetManager.load(IconFlagPR, Texture.class);
        assetManager.load(IconFlagQA, Texture.class);
        // Placement in this list only changes when this texture becomes available during
        // incremental loading. The path queued is still the one held by the field, so moving the
        // line cannot break lookups.
        assetManager.load(IconFlagCG, Texture.class);
        assetManager.load(IconFlagRE, Texture.class);
        assetManager.load(IconFlagRO, Texture.class);
        assetManager.load(IconFlagRU, Texture.class);
        assetManager.load(IconFlagRW, Texture.class);
        assetManager.load(IconFlagBL, Texture.class);
        assetManager.load(IconFlagSH, Texture.class);
        assetManager.load(IconFlagKN, Texture.class);
        assetManager.load(IconFlagLC, Texture.class);
        assetManager.load(IconFlagMF, Texture.class);
        assetManager.load(IconFlagPM, Texture.class);
        assetManager.load(IconFlagVC, Texture.class);
        assetManager.load(IconFlagWS, Texture.class);
        assetManager.load(IconFlagSM, Texture.class);
        assetManager.load(IconFlagST, Texture.class);
        assetManager.load(IconFlagSA, Texture.class);
        assetManager.load(IconFlagSN, Texture.class);
        assetManager.load(IconFlagRS, Texture.class);
        assetManager.load(IconFlagSC, Texture.class);
        assetManager.load(IconFlagSL, Texture.class);
        assetManager.load(IconFlagSG, Texture.class);
        assetManager.load(IconFlagSX, Texture.class);
        assetManager.load(IconFlagSK, Texture.class);
        assetManager.load(IconFlagSI, Texture.class);
        assetManager.load(IconFlagSB, Texture.class);
        assetManager.load(IconFlagSO, Texture.class);
        assetManager.load(IconFlagZA, Texture.class);
        assetManager.load(IconFlagKR, Texture.class);
        assetManager.load(IconFlagSS, Texture.class);
        assetManager.load(IconFlagES, Texture.class);
        assetManager.load(IconFlagLK, Texture.class);
        assetManager.load(IconFlagSD, Texture.class);
        assetManager.load(IconFlagSR, Texture.class);
        assetManager.load(IconFlagSJ, Texture.class);
        assetManager.load(IconFlagSZ, Texture.class);
        assetManager.load(IconFlagSE, Texture.class);
        assetManager.load(IconFlagCH, Texture.class);
        assetManager.load(IconFlagSY, Texture.class);
        assetManager.load(IconFlagTW, Texture.class);
        assetManager.load(IconFlagTJ, Texture.class);
        assetManager.load(IconFlagTZ, Texture.class);
        assetManager.load(IconFlagTH, Texture.class);
        assetManager.load(IconFlagTG, Texture.class);
        assetManager.load(IconFlagTK, Texture.class);
        assetManager.load(IconFlagTO, Texture.class);
        assetManager.load(IconFlagTT, Texture.class);
        assetManager.load(IconFlagTN, Texture.class);
        assetManager.load(IconFlagTR, Texture.class);
        assetManager.load(IconFlagTM, Texture.class);
        assetManager.load(IconFlagTC, Texture.class);
        assetManager.load(IconFlagTV, Texture.class);
        assetManager.load(IconFlagVI, Texture.class);
        assetManager.load(IconFlagUG, Texture.class);
        assetManager.load(IconFlagUA, Texture.class);
        assetManager.load(IconFlagAE, Texture.class);
        assetManager.load(IconFlagGB, Texture.class);
        assetManager.load(IconFlagUS, Texture.class);
        assetManager.load(IconFlagUY, Texture.class);
        assetManager.load(IconFlagUZ, Texture.class);
        assetManager.load(IconFlagVU, Texture.class);
        assetManager.load(IconFlagVA, Texture.class);
        assetManager.load(IconFlagVE, Texture.class);
        assetManager.load(IconFlagVN, Texture.class);
        assetManager.load(IconFlagWF, Texture.class);
        assetManager.load(IconFlagEH, Texture.class);
        assetManager.load(IconFlagYE, Texture.class);
        assetManager.load(IconFlagZM, Texture.class);
        // The last queued item. When the method returns, no file has been read yet. A missing or
        // misnamed file among these paths is reported only when the manager reaches it during
        // update or finishLoading, where libGDX throws by default. No error is raised here.
        assetManager.load(IconFlagZW, Texture.class);
    }

    /**
     * Queues nothing on the manager. Any font the leaderboard draws with is therefore not loaded
     * through this class, and calling this method changes no state.
     */
    @Override
    public void loadBitmapFonts() {
    }

    /**
     * The body is empty and touches no field. The four IAsset loaders can be called in any order,
     * and only loadImages adds work to the queue.
     */
    @Override
    public void loadMusics() {
    }

    /**
     * This method is empty as well and does not read assetManager. Unlike loadImages, it neither
     * needs a manager nor creates one when the field is null.
     */
    @Override
    public void loadSounds() {
    }
}
