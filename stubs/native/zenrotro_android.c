/*
 * Stand-in for the app's native audio engine library zenrotro_android (JNI): plain in-memory
 * engine, no audio output.
 *
 * It serves the natives of com.calnebex.zenrotro.ext.Project, PackBase and AudioPlayer (companion
 * @JvmStatic externals, so static methods of the outer classes) and com.calnebex.zenrotro.data.
 * Algorithms. Nothing is decoded or played: the engine keeps the state the app sets and reads back.
 *
 * Pack base file (what PackBase.open reads; UTF-8 text, one entry a line, '#' starts a comment):
 *     ZENROTRO-PACK 1
 *     row <row name>            a pack row (at most PB_ROWS); an empty name lets the app pick
 *     pattern <pattern name>    a pattern of the last row
 *     pads <len> <len> ...      pad lengths (steps) of the last pattern; may repeat to add pads
 * A file without the first line does not open (handle 0).
 *
 * Project file (save/export write it, openEasy/openSave read it; floats as IEEE-754 bits in hex):
 *     ZENROTRO-PROJECT 1
 *     pack <pack name>
 *     speed <hex bits>
 *     slot <track> <column> <index> <filter> <volume hex bits>    only slots not at the defaults
 *     page <track> <pattern> <page>                               only pages not 0
 *     pads <track> <pattern> <cell> <PR_STEPS characters 0/1>     only cells with a pad set
 *
 * Playback offsets run on the wall clock while playing (one song column = one pattern time of the
 * pack, divided by the project's speed) and wrap at the end. Rendering writes a silent 8 kHz mono
 * 8-bit WAV, or a silent MPEG-1 Layer III stream behind an ID3v2.3 title tag, as long as the song
 * up to its last filled column.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define PB_ROWS 4             /* rows of a pack (and tracks of a project) */
#define PB_MAX_PATTERNS 64    /* patterns kept per pack row */
#define PB_MAX_PADS 64        /* pads kept per pack pattern */
#define NAME_LEN 256

#define PR_ROWS PB_ROWS
#define PR_COLUMNS 64         /* song columns */
#define PR_PATTERN_COLUMNS 4  /* pad patterns per track (A..D) */
#define PR_CELLS 6            /* pad rows of a pad pattern */
#define PR_CLOCKS 8
#define PR_CLOCK_LEN 16
#define PR_STEPS (PR_CLOCKS * PR_CLOCK_LEN)
#define PR_RECORDS 4

#define RENDER_SUCCESS 0
#define RENDER_CANCELED 1
#define RENDER_FILE_ERROR 2

/* ---------- engine state ---------- */

typedef struct { char name[NAME_LEN]; int pads; int times[PB_MAX_PADS]; } PackPattern;
typedef struct { char name[NAME_LEN]; int patterns; PackPattern pattern[PB_MAX_PATTERNS]; } PackRow;
typedef struct { int format; int pattern_time; int rows; PackRow row[PB_ROWS]; } Pack;

typedef struct { int index; int filter; float volume; } Slot;
typedef struct {
    char pack[NAME_LEN];
    float speed;
    int copied, unlocked, clip_page;
    Slot slot[PR_ROWS][PR_COLUMNS];
    int page[PR_ROWS][PR_PATTERN_COLUMNS];
    unsigned char pad[PR_ROWS][PR_PATTERN_COLUMNS][PR_CELLS][PR_STEPS];
    unsigned char clip[PR_CELLS][PR_STEPS];
} Project;

typedef struct { int running; double base; double t0; double length_ms; } Clock;
typedef struct {
    Project *project;
    Pack *pack;
    int started, selecting, pad_row, pad_pattern;
    volatile int cancel;
    Clock song, pad, choice;
} Player;

#define PACK(h) ((Pack *)(intptr_t)(h))
#define PROJ(h) ((Project *)(intptr_t)(h))
#define PLAYER(h) ((Player *)(intptr_t)(h))

static int in_range(int v, int n) { return v >= 0 && v < n; }

static double now_ms(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec * 1000.0 + ts.tv_nsec / 1e6;
}

/* ---------- strings: Java UTF-16 <-> UTF-8 ---------- */

static void jstr_utf8(JNIEnv *env, jstring js, char *out, size_t cap) {
    size_t o = 0;
    out[0] = 0;
    if (!js) return;
    jsize n = (*env)->GetStringLength(env, js);
    const jchar *s = (*env)->GetStringChars(env, js, NULL);
    if (!s) return;
    for (jsize i = 0; i < n; i++) {
        uint32_t c = s[i];
        if (c >= 0xD800 && c < 0xDC00 && i + 1 < n && s[i + 1] >= 0xDC00 && s[i + 1] < 0xE000)
            c = 0x10000 + ((c - 0xD800) << 10) + (s[++i] - 0xDC00);
        unsigned char b[4]; int k;
        if (c < 0x80) { b[0] = c; k = 1; }
        else if (c < 0x800) { b[0] = 0xC0 | c >> 6; b[1] = 0x80 | (c & 63); k = 2; }
        else if (c < 0x10000) { b[0] = 0xE0 | c >> 12; b[1] = 0x80 | ((c >> 6) & 63); b[2] = 0x80 | (c & 63); k = 3; }
        else { b[0] = 0xF0 | c >> 18; b[1] = 0x80 | ((c >> 12) & 63); b[2] = 0x80 | ((c >> 6) & 63); b[3] = 0x80 | (c & 63); k = 4; }
        if (o + k >= cap) break;
        memcpy(out + o, b, k);
        o += k;
    }
    out[o] = 0;
    (*env)->ReleaseStringChars(env, js, s);
}

static jstring utf8_jstr(JNIEnv *env, const char *s) {
    size_t len = strlen(s), n = 0;
    jchar *u = malloc((len + 1) * sizeof(jchar));
    if (!u) return (*env)->NewStringUTF(env, "");
    for (size_t i = 0; i < len;) {
        unsigned char c = s[i];
        uint32_t cp = '?'; int k = 1;
        if (c < 0x80) cp = c;
        else if ((c & 0xE0) == 0xC0 && i + 1 < len) { cp = (c & 31) << 6 | (s[i + 1] & 63); k = 2; }
        else if ((c & 0xF0) == 0xE0 && i + 2 < len) { cp = (c & 15) << 12 | (s[i + 1] & 63) << 6 | (s[i + 2] & 63); k = 3; }
        else if ((c & 0xF8) == 0xF0 && i + 3 < len) {
            cp = (c & 7) << 18 | (s[i + 1] & 63) << 12 | (s[i + 2] & 63) << 6 | (s[i + 3] & 63); k = 4;
        }
        if (cp >= 0x10000) { cp -= 0x10000; u[n++] = 0xD800 + (cp >> 10); u[n++] = 0xDC00 + (cp & 0x3FF); }
        else u[n++] = (jchar)cp;
        i += k;
    }
    jstring r = (*env)->NewString(env, u, (jsize)n);
    free(u);
    return r;
}

/* Calls handler.eventAction(a, b) (IIntIntEventHandler); 0 when a Java exception is pending. */
static int notify(JNIEnv *env, jobject handler, int a, int b) {
    if (!handler) return 1;
    jclass c = (*env)->GetObjectClass(env, handler);
    jmethodID m = (*env)->GetMethodID(env, c, "eventAction", "(II)V");
    (*env)->DeleteLocalRef(env, c);
    if (!m) { (*env)->ExceptionClear(env); return 1; }
    (*env)->CallVoidMethod(env, handler, m, (jint)a, (jint)b);
    return !(*env)->ExceptionCheck(env);
}

static char *trim_eol(char *s) {
    size_t n = strlen(s);
    while (n && (s[n - 1] == '\n' || s[n - 1] == '\r')) s[--n] = 0;
    return s;
}

static void copy_name(char *dst, const char *src) {
    snprintf(dst, NAME_LEN, "%s", src);
    for (char *p = dst; *p; p++) if (*p == '\n' || *p == '\r') *p = ' ';
}

static uint32_t float_bits(float f) { uint32_t u; memcpy(&u, &f, 4); return u; }
static float bits_float(uint32_t u) { float f; memcpy(&f, &u, 4); return f; }

/* ====================================================================== */
/*                                PackBase                                */
/* ====================================================================== */

static void pack_line(Pack *p, char *line) {
    if (!strncmp(line, "row", 3) && (line[3] == ' ' || !line[3])) {
        if (p->rows < PB_ROWS) copy_name(p->row[p->rows++].name, line[3] ? line + 4 : "");
        else p->rows = PB_ROWS + 1; /* extra rows are dropped with their patterns */
    } else if (p->rows >= 1 && p->rows <= PB_ROWS && !strncmp(line, "pattern", 7) && (line[7] == ' ' || !line[7])) {
        PackRow *r = &p->row[p->rows - 1];
        if (r->patterns < PB_MAX_PATTERNS) copy_name(r->pattern[r->patterns++].name, line[7] ? line + 8 : "");
    } else if (p->rows >= 1 && p->rows <= PB_ROWS && !strncmp(line, "pads ", 5)) {
        PackRow *r = &p->row[p->rows - 1];
        if (!r->patterns) return;
        PackPattern *pt = &r->pattern[r->patterns - 1];
        char *s = line + 5, *end;
        for (long v = strtol(s, &end, 10); end != s && pt->pads < PB_MAX_PADS; v = strtol(s, &end, 10)) {
            pt->times[pt->pads++] = (int)v;
            s = end;
        }
    }
}

static Pack *pack_read(const char *path) {
    FILE *f = fopen(path, "r");
    if (!f) return NULL;
    char line[1024];
    Pack *p = NULL;
    if (fgets(line, sizeof line, f) && !strcmp(trim_eol(line), "ZENROTRO-PACK 1")) {
        p = calloc(1, sizeof(Pack));
        while (p && fgets(line, sizeof line, f))
            if (line[0] != '#') pack_line(p, trim_eol(line));
        if (p && p->rows > PB_ROWS) p->rows = PB_ROWS;
    }
    fclose(f);
    return p;
}

static PackRow *pack_row(jlong h, jint row) {
    return PACK(h) && in_range(row, PACK(h)->rows) ? &PACK(h)->row[row] : NULL;
}

static PackPattern *pack_pattern(jlong h, jint row, jint pattern) {
    PackRow *r = pack_row(h, row);
    return r && in_range(pattern, r->patterns) ? &r->pattern[pattern] : NULL;
}

/* Opens the pack base file at path; events (done rows, all rows) go to the handler. */
JNIEXPORT jlong JNICALL Java_com_calnebex_zenrotro_ext_PackBase_open(
        JNIEnv *env, jclass cls, jint format, jstring path, jint mode, jobject handler) {
    char file[4096];
    jstr_utf8(env, path, file, sizeof file);
    Pack *p = pack_read(file);
    if (!p) return 0;
    p->format = format;
    p->pattern_time = mode;
    for (int i = 0; i <= p->rows; i++)
        if (!notify(env, handler, i, p->rows)) { free(p); return 0; }
    return (jlong)(intptr_t)p;
}

JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_ext_PackBase_destroy(JNIEnv *env, jclass cls, jlong h) {
    free(PACK(h));
}

JNIEXPORT jboolean JNICALL Java_com_calnebex_zenrotro_ext_PackBase_isOpus(JNIEnv *env, jclass cls, jlong h) {
    return PACK(h) && PACK(h)->format >= 3;
}

JNIEXPORT jint JNICALL Java_com_calnebex_zenrotro_ext_PackBase_getPatternsCount(
        JNIEnv *env, jclass cls, jlong h, jint row) {
    PackRow *r = pack_row(h, row);
    return r ? r->patterns : 0;
}

JNIEXPORT jint JNICALL Java_com_calnebex_zenrotro_ext_PackBase_getPatternTime(JNIEnv *env, jclass cls, jlong h) {
    return PACK(h) ? PACK(h)->pattern_time : 0;
}

JNIEXPORT jint JNICALL Java_com_calnebex_zenrotro_ext_PackBase_getRowCount(JNIEnv *env, jclass cls) {
    return PB_ROWS;
}

JNIEXPORT jboolean JNICALL Java_com_calnebex_zenrotro_ext_PackBase_rowIsEmpty(
        JNIEnv *env, jclass cls, jlong h, jint row) {
    PackRow *r = pack_row(h, row);
    return !r || r->patterns == 0;
}

JNIEXPORT jint JNICALL Java_com_calnebex_zenrotro_ext_PackBase_getPadCount(
        JNIEnv *env, jclass cls, jlong h, jint row, jint pattern) {
    PackPattern *p = pack_pattern(h, row, pattern);
    return p ? p->pads : 0;
}

JNIEXPORT jint JNICALL Java_com_calnebex_zenrotro_ext_PackBase_getPadTime(
        JNIEnv *env, jclass cls, jlong h, jint row, jint pattern, jint pad) {
    PackPattern *p = pack_pattern(h, row, pattern);
    return p && in_range(pad, p->pads) ? p->times[pad] : 0;
}

/* Pages of a row's pad editor: its patterns that hold at least one pad. */
JNIEXPORT jint JNICALL Java_com_calnebex_zenrotro_ext_PackBase_getPadPagesCount(
        JNIEnv *env, jclass cls, jlong h, jint row) {
    PackRow *r = pack_row(h, row);
    int n = 0;
    for (int i = 0; r && i < r->patterns; i++) n += r->pattern[i].pads > 0;
    return n;
}

JNIEXPORT jstring JNICALL Java_com_calnebex_zenrotro_ext_PackBase_getNamePattern(
        JNIEnv *env, jclass cls, jlong h, jint row, jint pattern) {
    PackPattern *p = pack_pattern(h, row, pattern);
    return utf8_jstr(env, p ? p->name : "");
}

JNIEXPORT jstring JNICALL Java_com_calnebex_zenrotro_ext_PackBase_getNameRow(
        JNIEnv *env, jclass cls, jlong h, jint row) {
    PackRow *r = pack_row(h, row);
    return utf8_jstr(env, r ? r->name : "");
}

/* Nothing is decoded here, so every pattern and pad of an open pack is ready. */
JNIEXPORT jboolean JNICALL Java_com_calnebex_zenrotro_ext_PackBase_isPatternDecoded(
        JNIEnv *env, jclass cls, jlong h, jint row, jint pattern) {
    return pack_pattern(h, row, pattern) != NULL;
}

JNIEXPORT jboolean JNICALL Java_com_calnebex_zenrotro_ext_PackBase_isPadDecoded(
        JNIEnv *env, jclass cls, jlong h, jint row, jint pattern, jint pad) {
    PackPattern *p = pack_pattern(h, row, pattern);
    return p && in_range(pad, p->pads);
}

/* ====================================================================== */
/*                                 Project                                */
/* ====================================================================== */

static void project_clear(Project *p) {
    for (int r = 0; r < PR_ROWS; r++)
        for (int c = 0; c < PR_COLUMNS; c++) p->slot[r][c] = (Slot){-1, -1, 1.0f};
    memset(p->page, 0, sizeof p->page);
    memset(p->pad, 0, sizeof p->pad);
}

static Project *project_new(const char *pack) {
    Project *p = calloc(1, sizeof(Project));
    if (!p) return NULL;
    copy_name(p->pack, pack);
    p->speed = 1.0f;
    project_clear(p);
    return p;
}

static Slot *slot_at(jlong h, jint track, jint column) {
    return PROJ(h) && in_range(track, PR_ROWS) && in_range(column, PR_COLUMNS) ? &PROJ(h)->slot[track][column] : NULL;
}

static unsigned char (*pattern_at(jlong h, jint track, jint pattern))[PR_STEPS] {
    return PROJ(h) && in_range(track, PR_ROWS) && in_range(pattern, PR_PATTERN_COLUMNS)
           ? PROJ(h)->pad[track][pattern] : NULL;
}

static int pattern_empty(unsigned char (*pt)[PR_STEPS]) {
    for (int c = 0; c < PR_CELLS; c++)
        for (int s = 0; s < PR_STEPS; s++) if (pt[c][s]) return 0;
    return 1;
}

static int column_filled(Project *p, int column) {
    for (int r = 0; r < PR_ROWS; r++) if (p->slot[r][column].index != -1) return 1;
    return 0;
}

static int project_write(Project *p, const char *path) {
    FILE *f = fopen(path, "w");
    if (!f) return 0;
    fprintf(f, "ZENROTRO-PROJECT 1\npack %s\nspeed %08x\n", p->pack, float_bits(p->speed));
    for (int r = 0; r < PR_ROWS; r++)
        for (int c = 0; c < PR_COLUMNS; c++) {
            Slot *s = &p->slot[r][c];
            if (s->index != -1 || s->filter != -1 || s->volume != 1.0f)
                fprintf(f, "slot %d %d %d %d %08x\n", r, c, s->index, s->filter, float_bits(s->volume));
        }
    for (int r = 0; r < PR_ROWS; r++)
        for (int k = 0; k < PR_PATTERN_COLUMNS; k++) {
            if (p->page[r][k]) fprintf(f, "page %d %d %d\n", r, k, p->page[r][k]);
            for (int c = 0; c < PR_CELLS; c++) {
                char bits[PR_STEPS + 1];
                int any = 0;
                for (int s = 0; s < PR_STEPS; s++) { bits[s] = p->pad[r][k][c][s] ? '1' : '0'; any |= p->pad[r][k][c][s]; }
                bits[PR_STEPS] = 0;
                if (any) fprintf(f, "pads %d %d %d %s\n", r, k, c, bits);
            }
        }
    return fclose(f) == 0;
}

static void project_line(Project *p, const char *line) {
    int r, c, k, v;
    unsigned bits;
    char pads[PR_STEPS + 2];
    if (!strncmp(line, "pack ", 5)) copy_name(p->pack, line + 5);
    else if (sscanf(line, "speed %x", &bits) == 1) p->speed = bits_float(bits);
    else if (sscanf(line, "slot %d %d %d %d %x", &r, &c, &k, &v, &bits) == 5 && in_range(r, PR_ROWS) && in_range(c, PR_COLUMNS))
        p->slot[r][c] = (Slot){k, v, bits_float(bits)};
    else if (sscanf(line, "page %d %d %d", &r, &k, &v) == 3 && in_range(r, PR_ROWS) && in_range(k, PR_PATTERN_COLUMNS))
        p->page[r][k] = v;
    else if (sscanf(line, "pads %d %d %d %129s", &r, &k, &c, pads) == 4 && in_range(r, PR_ROWS)
             && in_range(k, PR_PATTERN_COLUMNS) && in_range(c, PR_CELLS))
        for (int s = 0; s < PR_STEPS && pads[s]; s++) p->pad[r][k][c][s] = pads[s] == '1';
}

static Project *project_read(const char *path) {
    FILE *f = fopen(path, "r");
    if (!f) return NULL;
    char line[1024];
    Project *p = NULL;
    if (fgets(line, sizeof line, f) && !strcmp(trim_eol(line), "ZENROTRO-PROJECT 1")) {
        p = project_new("");
        while (p && fgets(line, sizeof line, f)) project_line(p, trim_eol(line));
    }
    fclose(f);
    return p;
}

static jlong project_open(JNIEnv *env, jstring path) {
    char file[4096];
    jstr_utf8(env, path, file, sizeof file);
    return (jlong)(intptr_t)project_read(file);
}

JNIEXPORT jlong JNICALL Java_com_calnebex_zenrotro_ext_Project_init(JNIEnv *env, jclass cls, jstring pack) {
    char name[NAME_LEN];
    jstr_utf8(env, pack, name, sizeof name);
    return (jlong)(intptr_t)project_new(name);
}

JNIEXPORT jlong JNICALL Java_com_calnebex_zenrotro_ext_Project_openEasy(JNIEnv *env, jclass cls, jstring path) {
    return project_open(env, path);
}

/* useAudio is ignored: the stand-in keeps no recorded audio with a project. */
JNIEXPORT jlong JNICALL Java_com_calnebex_zenrotro_ext_Project_openSave(
        JNIEnv *env, jclass cls, jstring path, jboolean useAudio) {
    return project_open(env, path);
}

JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_ext_Project_destroy(JNIEnv *env, jclass cls, jlong h) {
    free(PROJ(h));
}

JNIEXPORT jboolean JNICALL Java_com_calnebex_zenrotro_ext_Project_save(JNIEnv *env, jclass cls, jlong h, jstring path) {
    char file[4096];
    jstr_utf8(env, path, file, sizeof file);
    return PROJ(h) && project_write(PROJ(h), file);
}

JNIEXPORT jboolean JNICALL Java_com_calnebex_zenrotro_ext_Project_export(JNIEnv *env, jclass cls, jlong h, jstring path) {
    return Java_com_calnebex_zenrotro_ext_Project_save(env, cls, h, path);
}

/* Empties the song and every pad pattern; pack name and speed stay. */
JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_ext_Project_clear(JNIEnv *env, jclass cls, jlong h) {
    if (PROJ(h)) project_clear(PROJ(h));
}

JNIEXPORT jint JNICALL Java_com_calnebex_zenrotro_ext_Project_getCellCount(JNIEnv *env, jclass cls) { return PR_CELLS; }
JNIEXPORT jint JNICALL Java_com_calnebex_zenrotro_ext_Project_getClockCount(JNIEnv *env, jclass cls) { return PR_CLOCKS; }
JNIEXPORT jint JNICALL Java_com_calnebex_zenrotro_ext_Project_getClockLength(JNIEnv *env, jclass cls) { return PR_CLOCK_LEN; }
JNIEXPORT jint JNICALL Java_com_calnebex_zenrotro_ext_Project_getColumnCount(JNIEnv *env, jclass cls) { return PR_COLUMNS; }
JNIEXPORT jint JNICALL Java_com_calnebex_zenrotro_ext_Project_getPadPatternColumnCount(JNIEnv *env, jclass cls) { return PR_PATTERN_COLUMNS; }
JNIEXPORT jint JNICALL Java_com_calnebex_zenrotro_ext_Project_getRecordCount(JNIEnv *env, jclass cls) { return PR_RECORDS; }
JNIEXPORT jint JNICALL Java_com_calnebex_zenrotro_ext_Project_getRowCount(JNIEnv *env, jclass cls) { return PR_ROWS; }

JNIEXPORT jstring JNICALL Java_com_calnebex_zenrotro_ext_Project_getPackName(JNIEnv *env, jclass cls, jlong h) {
    return utf8_jstr(env, PROJ(h) ? PROJ(h)->pack : "");
}

JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_ext_Project_setPackName(JNIEnv *env, jclass cls, jlong h, jstring name) {
    if (PROJ(h)) jstr_utf8(env, name, PROJ(h)->pack, NAME_LEN);
}

JNIEXPORT jfloat JNICALL Java_com_calnebex_zenrotro_ext_Project_getSpeedMultiply(JNIEnv *env, jclass cls, jlong h) {
    return PROJ(h) ? PROJ(h)->speed : 1.0f;
}

JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_ext_Project_setSpeedMultiply(JNIEnv *env, jclass cls, jlong h, jfloat v) {
    if (PROJ(h)) PROJ(h)->speed = v;
}

/* ---- song slots: [track][column] -> pattern index, filter, volume ---- */

JNIEXPORT jint JNICALL Java_com_calnebex_zenrotro_ext_Project_getPatternIndex(
        JNIEnv *env, jclass cls, jlong h, jint track, jint column) {
    Slot *s = slot_at(h, track, column);
    return s ? s->index : -1;
}

JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_ext_Project_setPatternIndex(
        JNIEnv *env, jclass cls, jlong h, jint track, jint column, jint v) {
    Slot *s = slot_at(h, track, column);
    if (s) s->index = v;
}

JNIEXPORT jint JNICALL Java_com_calnebex_zenrotro_ext_Project_getPatternFilter(
        JNIEnv *env, jclass cls, jlong h, jint track, jint column) {
    Slot *s = slot_at(h, track, column);
    return s ? s->filter : -1;
}

JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_ext_Project_setPatternFilter(
        JNIEnv *env, jclass cls, jlong h, jint track, jint column, jint v) {
    Slot *s = slot_at(h, track, column);
    if (s) s->filter = v;
}

JNIEXPORT jfloat JNICALL Java_com_calnebex_zenrotro_ext_Project_getPatternVolume(
        JNIEnv *env, jclass cls, jlong h, jint track, jint column) {
    Slot *s = slot_at(h, track, column);
    return s ? s->volume : 1.0f;
}

JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_ext_Project_setPatternVolume(
        JNIEnv *env, jclass cls, jlong h, jint track, jint column, jfloat v) {
    Slot *s = slot_at(h, track, column);
    if (s) s->volume = v;
}

JNIEXPORT jint JNICALL Java_com_calnebex_zenrotro_ext_Project_patternsFillCount(JNIEnv *env, jclass cls, jlong h) {
    int n = 0;
    for (int r = 0; PROJ(h) && r < PR_ROWS; r++)
        for (int c = 0; c < PR_COLUMNS; c++) n += PROJ(h)->slot[r][c].index != -1;
    return n;
}

JNIEXPORT jboolean JNICALL Java_com_calnebex_zenrotro_ext_Project_patternsNotEmpty(JNIEnv *env, jclass cls, jlong h) {
    return Java_com_calnebex_zenrotro_ext_Project_patternsFillCount(env, cls, h) > 0;
}

JNIEXPORT jint JNICALL Java_com_calnebex_zenrotro_ext_Project_getFirstColumnWithPatternFill(
        JNIEnv *env, jclass cls, jlong h) {
    for (int c = 0; PROJ(h) && c < PR_COLUMNS; c++) if (column_filled(PROJ(h), c)) return c;
    return -1;
}

JNIEXPORT jint JNICALL Java_com_calnebex_zenrotro_ext_Project_getLastColumnWithPatternFill(
        JNIEnv *env, jclass cls, jlong h) {
    for (int c = PR_COLUMNS - 1; PROJ(h) && c >= 0; c--) if (column_filled(PROJ(h), c)) return c;
    return -1;
}

/* ---- pad patterns: [track][pattern] -> cells x steps, page (chosen pack pattern) ---- */

JNIEXPORT jboolean JNICALL Java_com_calnebex_zenrotro_ext_Project_getPad(
        JNIEnv *env, jclass cls, jlong h, jint track, jint pattern, jint cell, jint step) {
    unsigned char (*pt)[PR_STEPS] = pattern_at(h, track, pattern);
    return pt && in_range(cell, PR_CELLS) && in_range(step, PR_STEPS) && pt[cell][step];
}

JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_ext_Project_setPad(
        JNIEnv *env, jclass cls, jlong h, jint track, jint pattern, jint cell, jint step, jboolean on) {
    unsigned char (*pt)[PR_STEPS] = pattern_at(h, track, pattern);
    if (pt && in_range(cell, PR_CELLS) && in_range(step, PR_STEPS)) pt[cell][step] = on ? 1 : 0;
}

/* True when clock `clock` (PR_CLOCK_LEN steps) of the pad pattern has a pad set. */
JNIEXPORT jboolean JNICALL Java_com_calnebex_zenrotro_ext_Project_getPadClockIsChanged(
        JNIEnv *env, jclass cls, jlong h, jint track, jint pattern, jint clock) {
    unsigned char (*pt)[PR_STEPS] = pattern_at(h, track, pattern);
    if (!pt || !in_range(clock, PR_CLOCKS)) return JNI_FALSE;
    for (int c = 0; c < PR_CELLS; c++)
        for (int s = clock * PR_CLOCK_LEN; s < (clock + 1) * PR_CLOCK_LEN; s++) if (pt[c][s]) return JNI_TRUE;
    return JNI_FALSE;
}

JNIEXPORT jint JNICALL Java_com_calnebex_zenrotro_ext_Project_getPage(
        JNIEnv *env, jclass cls, jlong h, jint track, jint pattern) {
    return pattern_at(h, track, pattern) ? PROJ(h)->page[track][pattern] : 0;
}

JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_ext_Project_setPage(
        JNIEnv *env, jclass cls, jlong h, jint track, jint pattern, jint page) {
    if (pattern_at(h, track, pattern)) PROJ(h)->page[track][pattern] = page;
}

JNIEXPORT jboolean JNICALL Java_com_calnebex_zenrotro_ext_Project_launchPadPatternIsEmpty(
        JNIEnv *env, jclass cls, jlong h, jint track, jint pattern) {
    unsigned char (*pt)[PR_STEPS] = pattern_at(h, track, pattern);
    return !pt || pattern_empty(pt);
}

/* Pad patterns of a track that hold at least one pad. */
JNIEXPORT jint JNICALL Java_com_calnebex_zenrotro_ext_Project_getPadPatternCount(
        JNIEnv *env, jclass cls, jlong h, jint track) {
    int n = 0;
    for (int k = 0; k < PR_PATTERN_COLUMNS; k++) {
        unsigned char (*pt)[PR_STEPS] = pattern_at(h, track, k);
        n += pt && !pattern_empty(pt);
    }
    return n;
}

JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_ext_Project_clearPadPattern(
        JNIEnv *env, jclass cls, jlong h, jint track, jint pattern) {
    unsigned char (*pt)[PR_STEPS] = pattern_at(h, track, pattern);
    if (pt) memset(pt, 0, PR_CELLS * PR_STEPS);
}

JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_ext_Project_copyPadPattern(
        JNIEnv *env, jclass cls, jlong h, jint track, jint pattern) {
    unsigned char (*pt)[PR_STEPS] = pattern_at(h, track, pattern);
    if (!pt) return;
    memcpy(PROJ(h)->clip, pt, sizeof PROJ(h)->clip);
    PROJ(h)->clip_page = PROJ(h)->page[track][pattern];
    PROJ(h)->copied = 1;
}

/* Pastes the copied pad pattern once; false when nothing is copied. */
JNIEXPORT jboolean JNICALL Java_com_calnebex_zenrotro_ext_Project_pastePadPattern(
        JNIEnv *env, jclass cls, jlong h, jint track, jint pattern) {
    unsigned char (*pt)[PR_STEPS] = pattern_at(h, track, pattern);
    if (!pt || !PROJ(h)->copied) return JNI_FALSE;
    memcpy(pt, PROJ(h)->clip, sizeof PROJ(h)->clip);
    PROJ(h)->page[track][pattern] = PROJ(h)->clip_page;
    PROJ(h)->copied = 0;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_calnebex_zenrotro_ext_Project_isCopied(JNIEnv *env, jclass cls, jlong h) {
    return PROJ(h) && PROJ(h)->copied;
}

JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_ext_Project_setCopied(JNIEnv *env, jclass cls, jlong h, jboolean v) {
    if (PROJ(h)) PROJ(h)->copied = v ? 1 : 0;
}

/* Marks the project unlocked; nothing in the stand-in is locked, so it only records it. */
JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_ext_Project_unlock(JNIEnv *env, jclass cls, jlong h) {
    if (PROJ(h)) PROJ(h)->unlocked = 1;
}

/* ====================================================================== */
/*                               AudioPlayer                              */
/* ====================================================================== */

static double clock_read(Clock *c) {
    if (!c->running) return c->base;
    double v = c->base + (c->length_ms > 0 ? (now_ms() - c->t0) / c->length_ms : 0);
    return v >= 1.0 ? v - (long long)v : v;
}

static void clock_set(Clock *c, int running, double base, double length_ms) {
    c->base = base;
    c->t0 = now_ms();
    c->length_ms = length_ms;
    c->running = running;
}

/* One pattern (one song column) in ms: the pack's pattern time is in 1/100 s. */
static double pattern_ms(Player *p) {
    double ms = p->pack && p->pack->pattern_time > 0 ? p->pack->pattern_time * 10.0 : 1000.0;
    float speed = p->project ? p->project->speed : 1.0f;
    return speed > 0 ? ms / speed : ms;
}

JNIEXPORT jlong JNICALL Java_com_calnebex_zenrotro_ext_AudioPlayer_create(
        JNIEnv *env, jclass cls, jlong project, jlong pack) {
    Player *p = calloc(1, sizeof(Player));
    if (!p) return 0;
    p->project = PROJ(project);
    p->pack = PACK(pack);
    return (jlong)(intptr_t)p;
}

JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_ext_AudioPlayer_destroy(JNIEnv *env, jclass cls, jlong h) {
    free(PLAYER(h));
}

JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_ext_AudioPlayer_start(JNIEnv *env, jclass cls, jlong h) {
    if (PLAYER(h)) PLAYER(h)->started = 1;
}

JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_ext_AudioPlayer_stop(JNIEnv *env, jclass cls, jlong h) {
    if (PLAYER(h)) PLAYER(h)->started = 0;
}

JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_ext_AudioPlayer_setPlayablePatternState(
        JNIEnv *env, jclass cls, jlong h, jboolean playing) {
    Player *p = PLAYER(h);
    if (p) clock_set(&p->song, playing != 0, clock_read(&p->song), pattern_ms(p) * PR_COLUMNS);
}

JNIEXPORT jboolean JNICALL Java_com_calnebex_zenrotro_ext_AudioPlayer_readPlayablePatternState(
        JNIEnv *env, jclass cls, jlong h) {
    return PLAYER(h) && PLAYER(h)->song.running;
}

JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_ext_AudioPlayer_setPlayableOffset(
        JNIEnv *env, jclass cls, jlong h, jfloat offset) {
    Player *p = PLAYER(h);
    double v = offset < 0 ? 0 : offset > 1 ? 1 : offset;
    if (p) clock_set(&p->song, p->song.running, v, pattern_ms(p) * PR_COLUMNS);
}

JNIEXPORT jfloat JNICALL Java_com_calnebex_zenrotro_ext_AudioPlayer_readPlayableOffset(
        JNIEnv *env, jclass cls, jlong h) {
    return PLAYER(h) ? (jfloat)clock_read(&PLAYER(h)->song) : 0.0f;
}

/* state is a PlayState ordinal: 1 plays the row's pattern preview from its start, 0 stops it. */
JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_ext_AudioPlayer_playPadPattern(
        JNIEnv *env, jclass cls, jlong h, jint row, jint pattern, jint state) {
    Player *p = PLAYER(h);
    if (!p) return;
    p->pad_row = row;
    p->pad_pattern = pattern;
    clock_set(&p->pad, state == 1, 0, pattern_ms(p));
}

JNIEXPORT jint JNICALL Java_com_calnebex_zenrotro_ext_AudioPlayer_getPadPatternState(
        JNIEnv *env, jclass cls, jlong h) {
    return PLAYER(h) && PLAYER(h)->pad.running ? 1 : 0;
}

JNIEXPORT jfloat JNICALL Java_com_calnebex_zenrotro_ext_AudioPlayer_readPadPlayableOffset(
        JNIEnv *env, jclass cls, jlong h) {
    return PLAYER(h) ? (jfloat)clock_read(&PLAYER(h)->pad) : 0.0f;
}

/* Loops steps start..target of a track; a target below start (a pattern) loops a whole pattern. */
JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_ext_AudioPlayer_enableSelection(
        JNIEnv *env, jclass cls, jlong h, jint track, jint step, jint target, jint start) {
    Player *p = PLAYER(h);
    if (!p) return;
    int steps = target >= start ? target - start + 1 : PR_STEPS;
    p->selecting = 1;
    clock_set(&p->choice, 1, 0, pattern_ms(p) * steps / PR_STEPS);
}

JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_ext_AudioPlayer_disableSelection(JNIEnv *env, jclass cls, jlong h) {
    Player *p = PLAYER(h);
    if (!p) return;
    p->selecting = 0;
    clock_set(&p->choice, 0, 0, 0);
}

JNIEXPORT jboolean JNICALL Java_com_calnebex_zenrotro_ext_AudioPlayer_checkSelectMode(JNIEnv *env, jclass cls, jlong h) {
    return PLAYER(h) && PLAYER(h)->selecting;
}

JNIEXPORT jfloat JNICALL Java_com_calnebex_zenrotro_ext_AudioPlayer_readChoicePlayableOffset(
        JNIEnv *env, jclass cls, jlong h) {
    return PLAYER(h) ? (jfloat)clock_read(&PLAYER(h)->choice) : 0.0f;
}

/* No sound is queued, so there is nothing to drop. */
JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_ext_AudioPlayer_clearBuffer(JNIEnv *env, jclass cls, jlong h) {}
JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_ext_AudioPlayer_resetBufferHard(JNIEnv *env, jclass cls, jlong h) {}

JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_ext_AudioPlayer_cancelPendingRendering(
        JNIEnv *env, jclass cls, jlong h) {
    if (PLAYER(h)) PLAYER(h)->cancel = 1;
}

/* ---- rendering ---- */

#define WAV_RATE 8000
#define MP3_FRAME 104           /* MPEG-1 Layer III, 32 kbit/s, 44.1 kHz, mono, no padding */
#define MP3_FRAME_SAMPLES 1152

/* Song columns to render: up to the last filled one, at least one. */
static int render_columns(Player *p) {
    int last = -1;
    for (int c = 0; p->project && c < PR_COLUMNS; c++) if (column_filled(p->project, c)) last = c;
    return last + 1 > 0 ? last + 1 : 1;
}

static void put_le(unsigned char *b, uint32_t v, int n) { for (int i = 0; i < n; i++) b[i] = (v >> (8 * i)) & 255; }

static void wav_header(FILE *f, uint32_t samples) {
    unsigned char h[44];
    memcpy(h, "RIFF", 4); put_le(h + 4, 36 + samples, 4); memcpy(h + 8, "WAVEfmt ", 8);
    put_le(h + 16, 16, 4); put_le(h + 20, 1, 2); put_le(h + 22, 1, 2);      /* PCM, mono */
    put_le(h + 24, WAV_RATE, 4); put_le(h + 28, WAV_RATE, 4);               /* rate, bytes/s */
    put_le(h + 32, 1, 2); put_le(h + 34, 8, 2);                             /* align, 8 bits */
    memcpy(h + 36, "data", 4); put_le(h + 40, samples, 4);
    fwrite(h, 1, 44, f);
}

/* Writes one column of silence: WAV samples (0x80) or empty MP3 frames. */
static void write_column(FILE *f, int mp3, double ms, long *done) {
    static const unsigned char frame_header[4] = {0xFF, 0xFB, 0x10, 0xC0};
    if (mp3) {
        long total = (long)(ms * 44.1 / MP3_FRAME_SAMPLES) + 1;
        unsigned char frame[MP3_FRAME] = {0};
        memcpy(frame, frame_header, 4);
        for (long i = 0; i < total; i++) fwrite(frame, 1, MP3_FRAME, f);
        *done += total;
    } else {
        long total = (long)(ms * WAV_RATE / 1000.0);
        unsigned char buf[4096];
        memset(buf, 0x80, sizeof buf);
        for (long left = total; left > 0; left -= (long)sizeof buf)
            fwrite(buf, 1, (size_t)(left < (long)sizeof buf ? left : (long)sizeof buf), f);
        *done += total;
    }
}

/* ID3v2.3 tag with a TIT2 frame holding the UTF-16 title bytes (a BOM is added when missing). */
static void id3_tag(FILE *f, const unsigned char *title, int n) {
    while (n >= 2 && !title[n - 1] && !title[n - 2]) n -= 2;
    int bom = n >= 2 && ((title[0] == 0xFE && title[1] == 0xFF) || (title[0] == 0xFF && title[1] == 0xFE));
    uint32_t frame = 1 + (bom ? 0 : 2) + n, size = 10 + frame;
    unsigned char h[10] = {'I', 'D', '3', 3, 0, 0, (size >> 21) & 127, (size >> 14) & 127, (size >> 7) & 127, size & 127};
    unsigned char fh[11] = {'T', 'I', 'T', '2', frame >> 24, frame >> 16, frame >> 8, frame, 0, 0, 1};
    fwrite(h, 1, 10, f);
    fwrite(fh, 1, 11, f);
    if (!bom) fwrite("\xFE\xFF", 1, 2, f);
    fwrite(title, 1, n, f);
}

static int render_file(JNIEnv *env, Player *p, jstring path, jobject handler, jbyteArray title, int mp3) {
    char file[4096];
    jstr_utf8(env, path, file, sizeof file);
    p->cancel = 0;
    FILE *f = fopen(file, "wb");
    if (!f) return RENDER_FILE_ERROR;
    int columns = render_columns(p);
    long done = 0;
    if (mp3) {
        jsize n = title ? (*env)->GetArrayLength(env, title) : 0;
        jbyte *t = n ? (*env)->GetByteArrayElements(env, title, NULL) : NULL;
        id3_tag(f, (const unsigned char *)t, t ? n : 0);
        if (t) (*env)->ReleaseByteArrayElements(env, title, t, JNI_ABORT);
    } else {
        wav_header(f, (uint32_t)(pattern_ms(p) * WAV_RATE / 1000.0) * columns);
    }
    int result = RENDER_SUCCESS;
    for (int c = 0; c < columns && result == RENDER_SUCCESS; c++) {
        if (p->cancel || !notify(env, handler, c, columns)) { result = RENDER_CANCELED; break; }
        write_column(f, mp3, pattern_ms(p), &done);
    }
    if (fclose(f) != 0 && result == RENDER_SUCCESS) result = RENDER_FILE_ERROR;
    if (result == RENDER_SUCCESS && !notify(env, handler, columns, columns)) result = RENDER_CANCELED;
    if (result != RENDER_SUCCESS) remove(file);
    p->cancel = 0;
    return result;
}

JNIEXPORT jint JNICALL Java_com_calnebex_zenrotro_ext_AudioPlayer_render(
        JNIEnv *env, jclass cls, jlong h, jstring path, jobject handler) {
    return PLAYER(h) ? render_file(env, PLAYER(h), path, handler, NULL, 0) : RENDER_FILE_ERROR;
}

JNIEXPORT jint JNICALL Java_com_calnebex_zenrotro_ext_AudioPlayer_renderMp3(
        JNIEnv *env, jclass cls, jlong h, jstring path, jobject handler, jbyteArray title) {
    return PLAYER(h) ? render_file(env, PLAYER(h), path, handler, title, 1) : RENDER_FILE_ERROR;
}

/* Length of an ID3v2 tag at the start of buf (0 when there is none). */
static long id3_length(const unsigned char *b, long n) {
    if (n < 10 || memcmp(b, "ID3", 3)) return 0;
    long len = 10 + ((long)(b[6] & 127) << 21 | (b[7] & 127) << 14 | (b[8] & 127) << 7 | (b[9] & 127));
    return len <= n ? len : n;
}

/* Copies source to target with its ID3v2 tag replaced by one titled `title`; a WAV is copied as it is. */
JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_ext_AudioPlayer_setTitleMp3(
        JNIEnv *env, jclass cls, jstring source, jstring target, jbyteArray title) {
    char src[4096], dst[4096];
    jstr_utf8(env, source, src, sizeof src);
    jstr_utf8(env, target, dst, sizeof dst);
    FILE *in = fopen(src, "rb");
    if (!in) return;
    fseek(in, 0, SEEK_END);
    long n = ftell(in);
    unsigned char *buf = n > 0 ? malloc(n) : NULL;
    fseek(in, 0, SEEK_SET);
    n = buf ? (long)fread(buf, 1, n, in) : 0;
    fclose(in);
    FILE *out = fopen(dst, "wb");
    int wav = n >= 4 && !memcmp(buf, "RIFF", 4);
    if (out) {
        jsize tn = title && !wav ? (*env)->GetArrayLength(env, title) : 0;
        jbyte *t = tn ? (*env)->GetByteArrayElements(env, title, NULL) : NULL;
        if (!wav) id3_tag(out, (const unsigned char *)t, t ? tn : 0);
        if (t) (*env)->ReleaseByteArrayElements(env, title, t, JNI_ABORT);
        long skip = buf ? id3_length(buf, n) : 0;
        if (buf) fwrite(buf + skip, 1, n - skip, out);
        fclose(out);
    }
    free(buf);
}

/* ====================================================================== */
/*                     Algorithms (bitmaps, via Bitmap's Java API)        */
/* ====================================================================== */

typedef struct { int w, h; jint *px; } Pixels;

static int bitmap_int(JNIEnv *env, jobject bmp, jclass c, const char *name) {
    jmethodID m = (*env)->GetMethodID(env, c, name, "()I");
    if (!m) return 0;
    jint v = (*env)->CallIntMethod(env, bmp, m);
    return (*env)->ExceptionCheck(env) ? 0 : v;
}

static int bitmap_size(JNIEnv *env, jobject bmp, int *w, int *h) {
    if (!bmp) return 0;
    jclass c = (*env)->GetObjectClass(env, bmp);
    *w = bitmap_int(env, bmp, c, "getWidth");
    *h = (*env)->ExceptionCheck(env) ? 0 : bitmap_int(env, bmp, c, "getHeight");
    (*env)->DeleteLocalRef(env, c);
    return !(*env)->ExceptionCheck(env) && *w > 0 && *h > 0;
}

/* Calls getPixels or setPixels(int[], offset, stride, x, y, w, h) over a w x h region. */
static int bitmap_pixels(JNIEnv *env, jobject bmp, const char *method, jint *px, int w, int h) {
    jintArray arr = (*env)->NewIntArray(env, w * h);
    if (!arr) return 0;
    if (method[0] == 's') (*env)->SetIntArrayRegion(env, arr, 0, w * h, px);
    jclass c = (*env)->GetObjectClass(env, bmp);
    jmethodID m = (*env)->GetMethodID(env, c, method, "([IIIIIII)V");
    (*env)->DeleteLocalRef(env, c);
    if (m) (*env)->CallVoidMethod(env, bmp, m, arr, 0, w, 0, 0, w, h);
    int ok = m && !(*env)->ExceptionCheck(env);
    if (ok && method[0] == 'g') (*env)->GetIntArrayRegion(env, arr, 0, w * h, px);
    (*env)->DeleteLocalRef(env, arr);
    return ok;
}

static int pixels_read(JNIEnv *env, jobject bmp, Pixels *p) {
    p->px = NULL;
    if (!bitmap_size(env, bmp, &p->w, &p->h)) return 0;
    p->px = malloc(sizeof(jint) * p->w * p->h);
    if (p->px && bitmap_pixels(env, bmp, "getPixels", p->px, p->w, p->h)) return 1;
    free(p->px);
    p->px = NULL;
    return 0;
}

/* Average colour of the non-transparent pixels, opaque. */
JNIEXPORT jint JNICALL Java_com_calnebex_zenrotro_data_Algorithms_getDominantColor(JNIEnv *env, jclass cls, jobject bmp) {
    Pixels p;
    if (!pixels_read(env, bmp, &p)) return (jint)0xFF000000;
    unsigned long long r = 0, g = 0, b = 0, n = 0;
    for (int i = 0; i < p.w * p.h; i++) {
        uint32_t c = (uint32_t)p.px[i];
        if ((c >> 24) == 0) continue;
        r += (c >> 16) & 255; g += (c >> 8) & 255; b += c & 255; n++;
    }
    free(p.px);
    if (!n) return (jint)0xFF000000;
    return (jint)(0xFF000000u | (uint32_t)(r / n) << 16 | (uint32_t)(g / n) << 8 | (uint32_t)(b / n));
}

/* Box blur of bitmap with the given radius, written into overlay (over their common size). */
JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_data_Algorithms_blur(
        JNIEnv *env, jclass cls, jobject bmp, jobject overlay, jint radius) {
    Pixels s;
    int ow, oh;
    if (!bitmap_size(env, overlay, &ow, &oh) || !pixels_read(env, bmp, &s)) return;
    int w = ow < s.w ? ow : s.w, h = oh < s.h ? oh : s.h;
    jint *out = malloc(sizeof(jint) * w * h);
    for (int y = 0; out && y < h; y++)
        for (int x = 0; x < w; x++) {
            unsigned a = 0, r = 0, g = 0, b = 0, n = 0;
            for (int dy = -radius; dy <= radius; dy++)
                for (int dx = -radius; dx <= radius; dx++) {
                    int sx = x + dx, sy = y + dy;
                    if (sx < 0 || sy < 0 || sx >= s.w || sy >= s.h) continue;
                    uint32_t c = (uint32_t)s.px[sy * s.w + sx];
                    a += c >> 24; r += (c >> 16) & 255; g += (c >> 8) & 255; b += c & 255; n++;
                }
            out[y * w + x] = (jint)((a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n));
        }
    if (out) bitmap_pixels(env, overlay, "setPixels", out, w, h);
    free(out);
    free(s.px);
}

/* Copies input to output with bands of rows shifted sideways; the bands move on every call. */
JNIEXPORT void JNICALL Java_com_calnebex_zenrotro_data_Algorithms_canvasGlitch(
        JNIEnv *env, jclass cls, jobject input, jobject output, jint intensity) {
    static unsigned frame;
    Pixels s;
    int ow, oh;
    if (!bitmap_size(env, output, &ow, &oh) || !pixels_read(env, input, &s)) return;
    int w = ow < s.w ? ow : s.w, h = oh < s.h ? oh : s.h;
    int amp = (intensity < 0 ? -intensity : intensity) % (w > 1 ? w : 2);
    jint *out = malloc(sizeof(jint) * w * h);
    frame++;
    for (int y = 0; out && y < h; y++) {
        unsigned band = (unsigned)(y / 4) * 2654435761u + frame * 40503u;
        int shift = (band >> 28) < 3 && amp ? (int)(band % (unsigned)amp) : 0;
        for (int x = 0; x < w; x++) out[y * w + x] = s.px[y * s.w + (x + shift) % w];
    }
    if (out) bitmap_pixels(env, output, "setPixels", out, w, h);
    free(out);
    free(s.px);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
