/*
 * Provides prebuilt parameter objects for four levels, 434, 503, 610 and 751, each in a plain and
 * a "loaded" form. The plain forms and the no-argument default do no work when constructed. For a
 * loaded form, the constructor opens a properties resource named after the level and loads it into
 * a Properties object. It then asks ExportFileHelper for integer arrays, long arrays and long
 * tables under fixed keys with fixed lengths, and allocates long buffers sized from the final path
 * entries. Because the static fields build the loaded forms during class initialisation, the first
 * use of this class reads all four resources.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The parameter sets of Picnic.
 */
public final class PicnicParams {
    /**
     * Built with the no-argument constructor, which reads nothing and sets no level.
     */
    public static final PicnicParams defaultInstance = new PicnicParams();
    /**
     * Plain forms pass false, which skips every branch body, so these constructors return at once.
     */
    public static final PicnicParams level503 = new PicnicParams(503, false);
    public static final PicnicParams level610 = new PicnicParams(610, false);
    public static final PicnicParams level751 = new PicnicParams(751, false);
    /**
     * Each loaded form reads its resource while the class initialises. An exception thrown there,
     * such as the IllegalStateException from a failed load, reaches the first user as an
     * ExceptionInInitializerError, and later uses of the class then fail with
     * NoClassDefFoundError.
     */
    public static final PicnicParams level434Loaded = new PicnicParams(434, true);
    public static final PicnicParams level503Loaded = new PicnicParams(503, true);
    public static final PicnicParams level610Loaded = new PicnicParams(610, true);
    public static final PicnicParams level751Loaded = new PicnicParams(751, true);

    /**
     * The level picks the resource and the key list. Any level outside the four handled cases
     * falls to default and does nothing, whatever noTrees is.
     */
    public PicnicParams(final int level, final boolean noTrees) {
        // Only the loaded variants read their tables; the values are not kept.
        switch (level) {
          // Level 434 differs from the others in three ways: it has no Montgomery_R2 or
          // Montgomery_one keys, it reads two ph3_T tables, and it also sizes a third buffer from
          // ph3_path.
          case 434:
            if (noTrees) {
                final Properties properties = new Properties();
                // The relative name resolves against the package of the anchor class. All four
                // anchors are named without imports, so they share this package and the four
                // resources sit side by side. Try-with-resources closes the stream after loading,
                // even when load throws.
                try (final InputStream params = P434ResourceAnchor.class.getResourceAsStream("p434.properties")) {
                    // If the resource is missing, the stream is null. Properties.load then throws
                    // NullPointerException, which the IOException handler below does not catch.
                    properties.load(params);
                } catch (final IOException e) {
                    // Read errors are rethrown unchecked, keeping the IOException as the cause.
                    // The message comes from StringHelper.appendAndBuild with the fixed prefix.
                    throw new IllegalStateException(StringHelper.appendAndBuild(e,
                            new StringBuilder("unable to load Picnic properties: ")), e);
                }
                // Many lengths are multiples of the value that the table reads take as their last
                // argument, 7 at this level. For example, A_gen is 42 = 6 × 7 here, and 48, 60 and
                // 72 at the other levels.
                final int[] ph2Path = ExportFileHelper.readIntArray(properties, "ph2_path", 55);
                final int[] ph3Path = ExportFileHelper.readIntArray(properties, "ph3_path", 47);
                ExportFileHelper.readLongArray(properties, "A_gen", 42);
                ExportFileHelper.readLongArray(properties, "B_gen", 42);
                ExportFileHelper.readLongArray(properties, "XQB3", 14);
                ExportFileHelper.readLongArray(properties, "A_basis_zero", 56);
                ExportFileHelper.readLongArray(properties, "B_basis_zero", 56);
                ExportFileHelper.readLongArray(properties, "B_gen_3_tors", 112);
                ExportFileHelper.readLongArray(properties, "g_R_S_im", 7);
                ExportFileHelper.readLongArray(properties, "g_phiR_phiS_re", 7);
                ExportFileHelper.readLongArray(properties, "g_phiR_phiS_im", 7);
                ExportFileHelper.readLongArray(properties, "Montgomery_RB1", 7);
                ExportFileHelper.readLongArray(properties, "Montgomery_RB2", 7);
                ExportFileHelper.readLongArray(properties, "threeinv", 7);
                ExportFileHelper.readLongArray(properties, "u_entang", 14);
                ExportFileHelper.readLongArray(properties, "u0_entang", 14);
                // Table reads take two sizes after the key: 17 or 34, followed by the level's
                // value, 7 here. The same pattern repeats at every level.
                ExportFileHelper.readLongTable(properties, "table_r_qr", 17, 7);
                ExportFileHelper.readLongTable(properties, "table_r_qnr", 17, 7);
                ExportFileHelper.readLongTable(properties, "table_v_qr", 34, 7);
                ExportFileHelper.readLongTable(properties, "table_v_qnr", 34, 7);
                // Unlike the other reads, this one gets no key name from here, only the level's
                // value 7.
                ExportFileHelper.readFixedTable(properties, 7);
                ExportFileHelper.readLongArray(properties, "T_tate3", 5740);
                ExportFileHelper.readLongArray(properties, "T_tate2_firststep_P", 28);
                ExportFileHelper.readLongArray(properties, "T_tate2_P", 4494);
                ExportFileHelper.readLongArray(properties, "T_tate2_firststep_Q", 28);
                ExportFileHelper.readLongArray(properties, "T_tate2_Q", 4494);
                ExportFileHelper.readLongArray(properties, "ph2_T", 6048);
                ExportFileHelper.readLongArray(properties, "ph3_T1", 8372);
                ExportFileHelper.readLongArray(properties, "ph3_T2", 8372);
                // Buffers sized from the last entries of the path tables.
                final int phase2Size = (ph2Path[54] + 423) * 2;
                // The left and right buffers share one size and start zero-filled, as Java arrays
                // do.
                final long[] phase2Left = new long[phase2Size];
                final long[] phase2Right = new long[phase2Size];
                // Only level 434 allocates this third buffer. It is sized the same way, from
                // ph3Path[46] (the last of its 47 entries) plus 584, doubled.
                final long[] phase3 = new long[(ph3Path[46] + 584) * 2];
            }
            break;
          case 503:
            if (noTrees) {
                final Properties properties = new Properties();
                try (final InputStream params = P503ResourceAnchor.class.getResourceAsStream("p503.properties")) {
                    properties.load(params);
                } catch (final IOException e) {
                    throw new IllegalStateException(StringHelper.appendAndBuild(e,
                            new StringBuilder("unable to load Picnic properties: ")), e);
                }
                // Same pattern as level 434, with 51 path entries, so the index used below is 50.
                // Only ph2Path feeds a buffer at this level.
                final int[] ph2Path = ExportFileHelper.readIntArray(properties, "ph2_path", 51);
                ExportFileHelper.readIntArray(properties, "ph3_path", 54);
                ExportFileHelper.readLongArray(properties, "A_gen", 48);
                ExportFileHelper.readLongArray(properties, "B_gen", 48);
                ExportFileHelper.readLongArray(properties, "XQB3", 16);
                ExportFileHelper.readLongArray(properties, "A_basis_zero", 64);
                ExportFileHelper.readLongArray(properties, "B_basis_zero", 64);
                ExportFileHelper.readLongArray(properties, "B_gen_3_tors", 128);
                ExportFileHelper.readLongArray(properties, "g_R_S_im", 8);
                // Levels 503, 610 and 751 read Montgomery_R2 and Montgomery_one; level 434 does
                // not.
                ExportFileHelper.readLongArray(properties, "Montgomery_R2", 8);
                ExportFileHelper.readLongArray(properties, "Montgomery_RB1", 8);
                ExportFileHelper.readLongArray(properties, "Montgomery_RB2", 8);
                ExportFileHelper.readLongArray(properties, "Montgomery_one", 8);
                ExportFileHelper.readLongArray(properties, "threeinv", 8);
                ExportFileHelper.readLongArray(properties, "u_entang", 16);
                ExportFileHelper.readLongArray(properties, "u0_entang", 16);
                ExportFileHelper.readLongTable(properties, "table_r_qr", 17, 8);
                ExportFileHelper.readLongTable(properties, "table_r_qnr", 17, 8);
                ExportFileHelper.readLongTable(properties, "table_v_qr", 34, 8);
                ExportFileHelper.readLongTable(properties, "table_v_qnr", 34, 8);
                ExportFileHelper.readFixedTable(properties, 8);
                ExportFileHelper.readLongArray(properties, "T_tate3", 7616);
                ExportFileHelper.readLongArray(properties, "T_tate2_firststep_P", 32);
                ExportFileHelper.readLongArray(properties, "T_tate2_P", 5952);
                ExportFileHelper.readLongArray(properties, "T_tate2_firststep_Q", 32);
                ExportFileHelper.readLongArray(properties, "T_tate2_Q", 5952);
                ExportFileHelper.readLongArray(properties, "ph2_T", 12800);
                // This level reads a single ph3_T table, whereas 434 and 751 read ph3_T1 and
                // ph3_T2.
                ExportFileHelper.readLongArray(properties, "ph3_T", 11024);
                // Buffers sized from the last entry of the phase-2 path table.
                final int phase2Size = (ph2Path[50] + 783) * 2;
                final long[] phase2Left = new long[phase2Size];
                final long[] phase2Right = new long[phase2Size];
            }
            break;
          case 610:
            if (noTrees) {
                final Properties properties = new Properties();
                // The anchor for this level is AbstractMessage2; only its package matters to the
                // lookup.
                try (final InputStream params = AbstractMessage2.class.getResourceAsStream("p610.properties")) {
                    properties.load(params);
                } catch (final IOException e) {
                    throw new IllegalStateException(StringHelper.appendAndBuild(e,
                            new StringBuilder("unable to load Picnic properties: ")), e);
                }
                final int[] ph2Path = ExportFileHelper.readIntArray(properties, "ph2_path", 62);
                ExportFileHelper.readIntArray(properties, "ph3_path", 65);
                ExportFileHelper.readLongArray(properties, "A_gen", 60);
                ExportFileHelper.readLongArray(properties, "B_gen", 60);
                ExportFileHelper.readLongArray(properties, "XQB3", 20);
                ExportFileHelper.readLongArray(properties, "A_basis_zero", 80);
                ExportFileHelper.readLongArray(properties, "B_basis_zero", 80);
                ExportFileHelper.readLongArray(properties, "B_gen_3_tors", 160);
                ExportFileHelper.readLongArray(properties, "g_R_S_im", 10);
                ExportFileHelper.readLongArray(properties, "Montgomery_R2", 10);
                ExportFileHelper.readLongArray(properties, "Montgomery_RB1", 10);
                ExportFileHelper.readLongArray(properties, "Montgomery_RB2", 10);
                ExportFileHelper.readLongArray(properties, "Montgomery_one", 10);
                ExportFileHelper.readLongArray(properties, "threeinv", 10);
                ExportFileHelper.readLongArray(properties, "u_entang", 20);
                ExportFileHelper.readLongArray(properties, "u0_entang", 20);
                ExportFileHelper.readLongTable(properties, "table_r_qr", 17, 10);
                ExportFileHelper.readLongTable(properties, "table_r_qnr", 17, 10);
                ExportFileHelper.readLongTable(properties, "table_v_qr", 34, 10);
                ExportFileHelper.readLongTable(properties, "table_v_qnr", 34, 10);
                ExportFileHelper.readFixedTable(properties, 10);
                ExportFileHelper.readLongArray(properties, "T_tate3", 11500);
                ExportFileHelper.readLongArray(properties, "T_tate2_firststep_P", 40);
                ExportFileHelper.readLongArray(properties, "T_tate2_P", 9090);
                ExportFileHelper.readLongArray(properties, "T_tate2_firststep_Q", 40);
                ExportFileHelper.readLongArray(properties, "T_tate2_Q", 9090);
                ExportFileHelper.readLongArray(properties, "ph2_T", 19520);
                ExportFileHelper.readLongArray(properties, "ph3_T", 16640);
                // Buffers sized from the last entry of the phase-2 path table.
                final int phase2Size = (ph2Path[61] + 959) * 2;
                final long[] phase2Left = new long[phase2Size];
                final long[] phase2Right = new long[phase2Size];
            }
            break;
          case 751:
            if (noTrees) {
                final Properties properties = new Properties();
                // Loaded through ContinuationBase, another class in this package, used only for
                // its package.
                try (final InputStream params = ContinuationBase.class.getResourceAsStream("p751.properties")) {
                    properties.load(params);
                } catch (final IOException e) {
                    throw new IllegalStateException(StringHelper.appendAndBuild(e,
                            new StringBuilder("unable to load Picnic properties: ")), e);
                }
                final int[] ph2Path = ExportFileHelper.readIntArray(properties, "ph2_path", 94);
                ExportFileHelper.readIntArray(properties, "ph3_path", 81);
                ExportFileHelper.readLongArray(properties, "A_gen", 72);
                ExportFileHelper.readLongArray(properties, "B_gen", 72);
                ExportFileHelper.readLongArray(properties, "XQB3", 24);
                ExportFileHelper.readLongArray(properties, "A_basis_zero", 96);
                ExportFileHelper.readLongArray(properties, "B_basis_zero", 96);
                ExportFileHelper.readLongArray(properties, "B_gen_3_tors", 192);
                ExportFileHelper.readLongArray(properties, "g_R_S_im", 12);
                ExportFileHelper.readLongArray(properties, "Montgomery_R2", 12);
                ExportFileHelper.readLongArray(properties, "Montgomery_RB1", 12);
                ExportFileHelper.readLongArray(properties, "Montgomery_RB2", 12);
                ExportFileHelper.readLongArray(properties, "Montgomery_one", 12);
                ExportFileHelper.readLongArray(properties, "threeinv", 12);
                ExportFileHelper.readLongArray(properties, "u_entang", 24);
                ExportFileHelper.readLongArray(properties, "u0_entang", 24);
                ExportFileHelper.readLongTable(properties, "table_r_qr", 17, 12);
                ExportFileHelper.readLongTable(properties, "table_r_qnr", 17, 12);
                ExportFileHelper.readLongTable(properties, "table_v_qr", 34, 12);
                ExportFileHelper.readLongTable(properties, "table_v_qnr", 34, 12);
                ExportFileHelper.readFixedTable(properties, 12);
                ExportFileHelper.readLongArray(properties, "T_tate3", 17184);
                ExportFileHelper.readLongArray(properties, "T_tate2_firststep_P", 48);
                ExportFileHelper.readLongArray(properties, "T_tate2_P", 13320);
                ExportFileHelper.readLongArray(properties, "T_tate2_firststep_Q", 48);
                ExportFileHelper.readLongArray(properties, "T_tate2_Q", 13320);
                // At 751, ph2_T is 17856 longs, fewer than the 19520 at 610, so not every key's
                // length grows with the level.
                ExportFileHelper.readLongArray(properties, "ph2_T", 17856);
                ExportFileHelper.readLongArray(properties, "ph3_T1", 24960);
                ExportFileHelper.readLongArray(properties, "ph3_T2", 24960);
                // Buffers sized from the last entry of the phase-2 path table.
                final int phase2Size = (ph2Path[93] + 735) * 2;
                final long[] phase2Left = new long[phase2Size];
                final long[] phase2Right = new long[phase2Size];
            }
            break;
          // Any other level reads nothing and raises no error, so an unrecognised level yields an
          // object with no loading done.
          default:
            break;
        }
    }

    /**
     * Does no work; in this file it builds only defaultInstance.
     */
    public PicnicParams() {
    }
}
