/*
 * Stand-in for the native library SCADSUClient_Lib, the maker's OMA device-management engine,
 * which is not available. It gives com.lge.adsuclient.jni.session.DmSessionJniCalls and
 * com.lge.adsuclient.jni.app.DmMoJniCalls their native methods and plays the client side of a DM
 * session: it builds the client's messages (plain SyncML XML, not WBXML), reads the server's
 * packages and runs their Get, Replace, Add, Delete and Exec commands on the app's management
 * objects through the static callbacks of com.lge.adsuclient.dmclient.app.DmMoProcessor
 * (app_moSessionStart, app_getCmd, app_replaceCmd, app_addCmd, app_deleteCmd, app_execCmd,
 * app_moSessionEnd), as a real session would: ./DevInfo is read into the first message, the server
 * reads ./DevDetail, sets the ./FUMO package address and executes the update. The management tree
 * comes from DDF_12.xml in the session's base folder plus the nodes the app adds. No
 * authentication is computed (no HMAC header is produced). Built by gcc from pom.xml into
 * target/native.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAX_NODES 512
#define MAX_MOS 16
#define MAX_ROOTS 8

/* engine results, as the Java side names them */
#define RC_OK 0
#define RC_FAILURE 1
#define RC_SESSION_END 10
#define RC_AUTH_FAILURE 13
#define RC_TREE_LOADFAIL 69

static char g_base_folder[1024];
static char g_server_addr[1024];
static char g_user_name[256];
static char g_acc_uri[256];
static int g_configured;
static long g_session_id;
static int g_msg_id;
static int g_cmd_id;

static char *g_nodes[MAX_NODES];
static int g_node_count;
static char *g_mos[MAX_MOS];
static int g_mo_count;

/* ---- small string buffer ---- */

typedef struct {
    char *data;
    size_t len;
    size_t cap;
} buf_t;

static void buf_add(buf_t *b, const char *s)
{
    size_t n = strlen(s);
    if (b->len + n + 1 > b->cap) {
        size_t cap = b->cap == 0 ? 1024 : b->cap;
        while (b->len + n + 1 > cap) {
            cap *= 2;
        }
        b->data = realloc(b->data, cap);
        b->cap = cap;
    }
    memcpy(b->data + b->len, s, n + 1);
    b->len += n;
}

/* adds s with &, < and > escaped */
static void buf_add_text(buf_t *b, const char *s)
{
    char one[2] = {0, 0};
    for (; s != NULL && *s; s++) {
        if (*s == '&') {
            buf_add(b, "&amp;");
        } else if (*s == '<') {
            buf_add(b, "&lt;");
        } else if (*s == '>') {
            buf_add(b, "&gt;");
        } else {
            one[0] = *s;
            buf_add(b, one);
        }
    }
}

static void buf_add_int(buf_t *b, long v)
{
    char num[32];
    snprintf(num, sizeof(num), "%ld", v);
    buf_add(b, num);
}

/* ---- XML helpers over a bounded region [p, end) ---- */

static const char *find_in(const char *p, const char *end, const char *s)
{
    size_t n = strlen(s);
    for (; p + n <= end; p++) {
        if (memcmp(p, s, n) == 0) {
            return p;
        }
    }
    return NULL;
}

/* text of the first <tag>…</tag> in [p, end), unescaped, malloc'ed; NULL when absent */
static char *element_text(const char *p, const char *end, const char *tag)
{
    char open[64], close[64];
    const char *a, *z;
    char *out, *o;

    snprintf(open, sizeof(open), "<%s>", tag);
    snprintf(close, sizeof(close), "</%s>", tag);
    a = find_in(p, end, open);
    if (a == NULL) {
        return NULL;
    }
    a += strlen(open);
    z = find_in(a, end, close);
    if (z == NULL) {
        return NULL;
    }
    out = malloc((size_t) (z - a) + 1);
    o = out;
    while (a < z) {
        if (strncmp(a, "&amp;", 5) == 0) {
            *o++ = '&';
            a += 5;
        } else if (strncmp(a, "&lt;", 4) == 0) {
            *o++ = '<';
            a += 4;
        } else if (strncmp(a, "&gt;", 4) == 0) {
            *o++ = '>';
            a += 4;
        } else {
            *o++ = *a++;
        }
    }
    *o = 0;
    return out;
}

/* ---- the management tree ---- */

static int tree_index(const char *uri)
{
    int i;
    for (i = 0; i < g_node_count; i++) {
        if (strcmp(g_nodes[i], uri) == 0) {
            return i;
        }
    }
    return -1;
}

static void tree_add(const char *uri)
{
    if (tree_index(uri) < 0 && g_node_count < MAX_NODES) {
        g_nodes[g_node_count++] = strdup(uri);
    }
}

/* removes uri and every node below it */
static void tree_delete(const char *uri)
{
    size_t n = strlen(uri);
    int i = 0;
    while (i < g_node_count) {
        if (strncmp(g_nodes[i], uri, n) == 0 && (g_nodes[i][n] == 0 || g_nodes[i][n] == '/')) {
            free(g_nodes[i]);
            g_nodes[i] = g_nodes[--g_node_count];
        } else {
            i++;
        }
    }
}

static int tree_is_leaf(int index)
{
    size_t n = strlen(g_nodes[index]);
    int i;
    for (i = 0; i < g_node_count; i++) {
        if (strncmp(g_nodes[i], g_nodes[index], n) == 0 && g_nodes[i][n] == '/') {
            return 0;
        }
    }
    return 1;
}

/* reads the nested <Node><NodeName> elements of the DDF file into node paths "./A/B" */
static int tree_load(const char *folder)
{
    char path[1200];
    char *segments[32];
    int depth = 0;
    FILE *f;
    long size;
    char *xml, *p;

    while (g_node_count > 0) {
        free(g_nodes[--g_node_count]);
    }
    snprintf(path, sizeof(path), "%sDDF_12.xml", folder);
    f = fopen(path, "rb");
    if (f == NULL) {
        return -1;
    }
    fseek(f, 0, SEEK_END);
    size = ftell(f);
    fseek(f, 0, SEEK_SET);
    xml = malloc((size_t) size + 1);
    size = (long) fread(xml, 1, (size_t) size, f);
    xml[size] = 0;
    fclose(f);

    memset(segments, 0, sizeof(segments));
    p = xml;
    while ((p = strchr(p, '<')) != NULL) {
        if (strncmp(p, "<Node>", 6) == 0) {
            if (depth < 31) {
                depth++;
                segments[depth] = NULL;
            }
            p += 6;
        } else if (strncmp(p, "</Node>", 7) == 0) {
            if (depth > 0) {
                free(segments[depth]);
                segments[depth] = NULL;
                depth--;
            }
            p += 7;
        } else if (strncmp(p, "<NodeName>", 10) == 0) {
            char *end = strstr(p, "</NodeName>");
            char full[1024];
            int i;
            if (end == NULL || depth == 0) {
                break;
            }
            segments[depth] = strndup(p + 10, (size_t) (end - p - 10));
            strcpy(full, ".");
            for (i = 1; i <= depth; i++) {
                if (segments[i] != NULL && segments[i][0] != 0) {
                    strncat(full, "/", sizeof(full) - strlen(full) - 1);
                    strncat(full, segments[i], sizeof(full) - strlen(full) - 1);
                }
            }
            tree_add(full);
            p = end + 11;
        } else {
            p++;
        }
    }
    while (depth > 0) {
        free(segments[depth--]);
    }
    free(xml);
    return g_node_count > 0 ? 0 : -1;
}

/* "./FUMO/FUMO-1/PkgName" -> "./FUMO" */
static void root_of(const char *uri, char *root, size_t size)
{
    const char *slash = strchr(uri + 2, '/');
    size_t n = slash == NULL ? strlen(uri) : (size_t) (slash - uri);
    if (n >= size) {
        n = size - 1;
    }
    memcpy(root, uri, n);
    root[n] = 0;
}

static int mo_registered(const char *root)
{
    int i;
    for (i = 0; i < g_mo_count; i++) {
        if (strcmp(g_mos[i], root) == 0) {
            return 1;
        }
    }
    return 0;
}

/* ---- Java helpers ---- */

static char *get_string_field(JNIEnv *env, jobject obj, const char *name)
{
    jclass cls;
    jfieldID fid;
    jstring value;
    const char *utf;
    char *out;

    if (obj == NULL) {
        return NULL;
    }
    cls = (*env)->GetObjectClass(env, obj);
    fid = (*env)->GetFieldID(env, cls, name, "Ljava/lang/String;");
    if (fid == NULL) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    value = (jstring) (*env)->GetObjectField(env, obj, fid);
    if (value == NULL) {
        return NULL;
    }
    utf = (*env)->GetStringUTFChars(env, value, NULL);
    out = strdup(utf);
    (*env)->ReleaseStringUTFChars(env, value, utf);
    return out;
}

static void set_string_field(JNIEnv *env, jobject obj, const char *name, const char *value)
{
    jclass cls = (*env)->GetObjectClass(env, obj);
    jfieldID fid = (*env)->GetFieldID(env, cls, name, "Ljava/lang/String;");
    if (fid == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    (*env)->SetObjectField(env, obj, fid, value == NULL ? NULL : (*env)->NewStringUTF(env, value));
}

static int get_int_field(JNIEnv *env, jobject obj, const char *name)
{
    jclass cls;
    jfieldID fid;
    if (obj == NULL) {
        return 0;
    }
    cls = (*env)->GetObjectClass(env, obj);
    fid = (*env)->GetFieldID(env, cls, name, "I");
    if (fid == NULL) {
        (*env)->ExceptionClear(env);
        return 0;
    }
    return (*env)->GetIntField(env, obj, fid);
}

static void set_int_field(JNIEnv *env, jobject obj, const char *name, int value)
{
    jclass cls = (*env)->GetObjectClass(env, obj);
    jfieldID fid = (*env)->GetFieldID(env, cls, name, "I");
    if (fid == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    (*env)->SetIntField(env, obj, fid, value);
}

static void set_long_field(JNIEnv *env, jobject obj, const char *name, jlong value)
{
    jclass cls = (*env)->GetObjectClass(env, obj);
    jfieldID fid = (*env)->GetFieldID(env, cls, name, "J");
    if (fid == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    (*env)->SetLongField(env, obj, fid, value);
}

/* puts the message into obj.<arrayField> (a new array of its exact size) and obj.<lenField> */
static void set_message(JNIEnv *env, jobject obj, const char *arrayField, const char *lenField, buf_t *msg)
{
    jclass cls = (*env)->GetObjectClass(env, obj);
    jfieldID fid = (*env)->GetFieldID(env, cls, arrayField, "[B");
    jbyteArray bytes = (*env)->NewByteArray(env, (jsize) msg->len);
    (*env)->SetByteArrayRegion(env, bytes, 0, (jsize) msg->len, (const jbyte *) msg->data);
    (*env)->SetObjectField(env, obj, fid, bytes);
    set_int_field(env, obj, lenField, (int) msg->len);
}

static jclass processor_class(JNIEnv *env)
{
    return (*env)->FindClass(env, "com/lge/adsuclient/dmclient/app/DmMoProcessor");
}

static jobject new_cmd_info(JNIEnv *env)
{
    jclass cls = (*env)->FindClass(env, "com/lge/adsuclient/jni/app/data/CmdInfo");
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "()V");
    return (*env)->NewObject(env, cls, init);
}

static void cmd_info_set(JNIEnv *env, jobject info, const char *data, const char *type, const char *correlator)
{
    jclass cls = (*env)->GetObjectClass(env, info);
    jfieldID format = (*env)->GetFieldID(env, cls, "iFormat", "I");
    jfieldID length = (*env)->GetFieldID(env, cls, "lDataLength", "J");
    set_string_field(env, info, "strAucDat", data);
    set_string_field(env, info, "strMIMEType", type);
    set_string_field(env, info, "strCorrelator", correlator);
    (*env)->SetIntField(env, info, format, 121); /* chr */
    (*env)->SetLongField(env, info, length, data == NULL ? 0 : (jlong) strlen(data));
}

static int mo_session_start(JNIEnv *env, const char *root)
{
    jclass cls = processor_class(env);
    jmethodID m = (*env)->GetStaticMethodID(env, cls, "app_moSessionStart", "(Ljava/lang/String;)I");
    return (*env)->CallStaticIntMethod(env, cls, m, (*env)->NewStringUTF(env, root));
}

static void mo_session_end(JNIEnv *env, const char *root)
{
    jclass cls = processor_class(env);
    jmethodID m = (*env)->GetStaticMethodID(env, cls, "app_moSessionEnd", "(Ljava/lang/String;)V");
    (*env)->CallStaticVoidMethod(env, cls, m, (*env)->NewStringUTF(env, root));
}

/* reads a leaf through app_getCmd; returns the status, *value gets the data (malloc'ed) */
static int mo_get(JNIEnv *env, const char *uri, char **value)
{
    jclass cls = processor_class(env);
    jmethodID m = (*env)->GetStaticMethodID(env, cls, "app_getCmd",
            "(Ljava/lang/String;ILcom/lge/adsuclient/jni/app/data/CmdInfo;)I");
    jobject info = new_cmd_info(env);
    int status = (*env)->CallStaticIntMethod(env, cls, m, (*env)->NewStringUTF(env, uri), 0, info);
    *value = get_string_field(env, info, "strAucDat");
    return status;
}

/* ---- messages ---- */

static void header(buf_t *msg)
{
    buf_add(msg, "<SyncML xmlns=\"SYNCML:SYNCML1.2\"><SyncHdr><VerDTD>1.2</VerDTD><VerProto>DM/1.2</VerProto><SessionID>");
    buf_add_int(msg, g_session_id);
    buf_add(msg, "</SessionID><MsgID>");
    buf_add_int(msg, g_msg_id);
    buf_add(msg, "</MsgID><Target><LocURI>");
    buf_add_text(msg, g_server_addr);
    buf_add(msg, "</LocURI></Target><Source><LocURI>");
    buf_add_text(msg, g_user_name);
    buf_add(msg, "</LocURI></Source></SyncHdr><SyncBody>");
}

static void status(buf_t *msg, const char *msgRef, const char *cmdRef, const char *cmd, const char *uri, int code)
{
    buf_add(msg, "<Status><CmdID>");
    buf_add_int(msg, ++g_cmd_id);
    buf_add(msg, "</CmdID><MsgRef>");
    buf_add_text(msg, msgRef);
    buf_add(msg, "</MsgRef><CmdRef>");
    buf_add_text(msg, cmdRef);
    buf_add(msg, "</CmdRef><Cmd>");
    buf_add(msg, cmd);
    buf_add(msg, "</Cmd>");
    if (uri != NULL) {
        buf_add(msg, "<TargetRef>");
        buf_add_text(msg, uri);
        buf_add(msg, "</TargetRef>");
    }
    buf_add(msg, "<Data>");
    buf_add_int(msg, code);
    buf_add(msg, "</Data></Status>");
}

static void item(buf_t *msg, const char *uri, const char *data)
{
    buf_add(msg, "<Item><Source><LocURI>");
    buf_add_text(msg, uri);
    buf_add(msg, "</LocURI></Source><Meta><Format>chr</Format><Type>text/plain</Type></Meta><Data>");
    buf_add_text(msg, data == NULL ? "" : data);
    buf_add(msg, "</Data></Item>");
}

/* ---- DmSessionJniCalls ---- */

JNIEXPORT jint JNICALL Java_com_lge_adsuclient_jni_session_DmSessionJniCalls_DMInitSessionConfig(
        JNIEnv *env, jclass clazz, jobject cfg, jobject acc, jstring treeFolder)
{
    char *s;

    (void) clazz;
    (void) treeFolder;
    g_configured = 0;
    s = get_string_field(env, cfg, "strBaseFolder");
    snprintf(g_base_folder, sizeof(g_base_folder), "%s", s == NULL ? "" : s);
    free(s);
    s = get_string_field(env, acc, "strAddr");
    snprintf(g_server_addr, sizeof(g_server_addr), "%s", s == NULL ? "" : s);
    free(s);
    s = get_string_field(env, acc, "strUserName");
    snprintf(g_user_name, sizeof(g_user_name), "%s", s == NULL ? "" : s);
    free(s);
    s = get_string_field(env, acc, "strDMAccURI");
    snprintf(g_acc_uri, sizeof(g_acc_uri), "%s", s == NULL ? "" : s);
    free(s);
    if (g_server_addr[0] == 0) {
        return RC_FAILURE;
    }
    if (tree_load(g_base_folder) != 0) {
        return RC_TREE_LOADFAIL;
    }
    g_configured = 1;
    return RC_OK;
}

JNIEXPORT jint JNICALL Java_com_lge_adsuclient_jni_session_DmSessionJniCalls_DMRegisterMO(
        JNIEnv *env, jclass clazz, jstring uri, jstring identifier)
{
    const char *u;

    (void) clazz;
    (void) identifier;
    if (uri == NULL) {
        return RC_FAILURE;
    }
    u = (*env)->GetStringUTFChars(env, uri, NULL);
    if (!mo_registered(u) && g_mo_count < MAX_MOS) {
        g_mos[g_mo_count++] = strdup(u);
    }
    (*env)->ReleaseStringUTFChars(env, uri, u);
    return RC_OK;
}

JNIEXPORT jint JNICALL Java_com_lge_adsuclient_jni_session_DmSessionJniCalls_DMStartSession(
        JNIEnv *env, jclass clazz, jint sessionType, jobject noti, jobject genAlert, jobjectArray alerts,
        jint alertCount, jobject msgData, jobject hmac)
{
    buf_t msg = {0};
    char *alertType = NULL, *correlator = NULL, *source = NULL;
    int i;

    (void) clazz;
    (void) sessionType;
    (void) noti;
    (void) alertCount;
    if (!g_configured) {
        return RC_FAILURE;
    }
    g_session_id++;
    g_msg_id = 1;
    g_cmd_id = 0;
    header(&msg);

    /* 1201: client-initiated management */
    buf_add(&msg, "<Alert><CmdID>");
    buf_add_int(&msg, ++g_cmd_id);
    buf_add(&msg, "</CmdID><Data>1201</Data></Alert>");

    /* 1226: generic alert of the firmware update (request or result report) */
    alertType = get_string_field(env, genAlert, "strAlertType");
    if (alertType != NULL) {
        jobject first = alerts == NULL ? NULL : (*env)->GetObjectArrayElement(env, alerts, 0);
        char *result = get_string_field(env, first, "strResultData");
        int mark = get_int_field(env, first, "iMarkElement");
        correlator = get_string_field(env, genAlert, "strCorrelator");
        source = get_string_field(env, genAlert, "strSourceURI");
        buf_add(&msg, "<Alert><CmdID>");
        buf_add_int(&msg, ++g_cmd_id);
        buf_add(&msg, "</CmdID><Data>1226</Data>");
        if (correlator != NULL) {
            buf_add(&msg, "<Correlator>");
            buf_add_text(&msg, correlator);
            buf_add(&msg, "</Correlator>");
        }
        buf_add(&msg, "<Item>");
        if (source != NULL) {
            buf_add(&msg, "<Source><LocURI>");
            buf_add_text(&msg, source);
            buf_add(&msg, "</LocURI></Source>");
        }
        buf_add(&msg, "<Meta><Type>");
        buf_add_text(&msg, alertType);
        buf_add(&msg, "</Type><Mark>");
        buf_add_int(&msg, mark);
        buf_add(&msg, "</Mark></Meta><Data>");
        buf_add_text(&msg, result == NULL ? "" : result);
        buf_add(&msg, "</Data></Item></Alert>");
        free(result);
    }

    /* the device information goes with the first message */
    if (mo_registered("./DevInfo") && mo_session_start(env, "./DevInfo") == 200) {
        buf_add(&msg, "<Replace><CmdID>");
        buf_add_int(&msg, ++g_cmd_id);
        buf_add(&msg, "</CmdID>");
        for (i = 0; i < g_node_count; i++) {
            if (strncmp(g_nodes[i], "./DevInfo/", 10) == 0 && tree_is_leaf(i)) {
                char *value = NULL;
                if (mo_get(env, g_nodes[i], &value) == 200) {
                    item(&msg, g_nodes[i], value);
                }
                free(value);
            }
        }
        buf_add(&msg, "</Replace>");
        mo_session_end(env, "./DevInfo");
    }
    buf_add(&msg, "<Final/></SyncBody></SyncML>");
    set_message(env, msgData, "bySyncMLMsg", "isyncMLMsgLen", &msg);
    /* the credentials the session runs under; no MAC is computed, so no HMAC header is sent */
    if (hmac != NULL) {
        set_string_field(env, hmac, "strUserName", g_user_name);
        set_string_field(env, hmac, "strAlgorithm", "MD5");
    }

    free(alertType);
    free(correlator);
    free(source);
    free(msg.data);
    return RC_OK;
}

/* runs one command of the server's package on the app's objects and answers its status */
static void run_command(JNIEnv *env, buf_t *reply, buf_t *results, const char *cmd, const char *body,
        const char *end, const char *msgRef, char started[MAX_ROOTS][64], int *startedCount)
{
    char *cmdId = element_text(body, end, "CmdID");
    char *uri = element_text(body, end, "LocURI");
    char *data = element_text(body, end, "Data");
    char *type = element_text(body, end, "Type");
    char *correlator = element_text(body, end, "Correlator");
    char root[64];
    int code = 404;
    int i, known = 0;
    jclass cls = processor_class(env);

    if (uri != NULL && strncmp(uri, "./", 2) == 0) {
        root_of(uri, root, sizeof(root));
        if (mo_registered(root)) {
            for (i = 0; i < *startedCount; i++) {
                if (strcmp(started[i], root) == 0) {
                    known = 1;
                }
            }
            if (!known && *startedCount < MAX_ROOTS && mo_session_start(env, root) == 200) {
                snprintf(started[(*startedCount)++], 64, "%s", root);
                known = 1;
            }
        }
    }
    if (known) {
        jstring juri = (*env)->NewStringUTF(env, uri);
        if (strcmp(cmd, "Get") == 0) {
            char *value = NULL;
            code = tree_index(uri) < 0 && strncmp(uri, "./DMAcc/", 8) != 0 ? 404 : mo_get(env, uri, &value);
            if (code == 200) {
                buf_add(results, "<Results><CmdID>");
                buf_add_int(results, ++g_cmd_id);
                buf_add(results, "</CmdID><MsgRef>");
                buf_add_text(results, msgRef);
                buf_add(results, "</MsgRef><CmdRef>");
                buf_add_text(results, cmdId == NULL ? "" : cmdId);
                buf_add(results, "</CmdRef>");
                item(results, uri, value);
                buf_add(results, "</Results>");
            }
            free(value);
        } else if (strcmp(cmd, "Replace") == 0 || strcmp(cmd, "Add") == 0) {
            jobject info = new_cmd_info(env);
            jmethodID m;
            cmd_info_set(env, info, data, type, NULL);
            if (strcmp(cmd, "Replace") == 0) {
                m = (*env)->GetStaticMethodID(env, cls, "app_replaceCmd",
                        "(Ljava/lang/String;ILcom/lge/adsuclient/jni/app/data/CmdInfo;)I");
                code = (*env)->CallStaticIntMethod(env, cls, m, juri, 0, info);
            } else {
                m = (*env)->GetStaticMethodID(env, cls, "app_addCmd",
                        "(Ljava/lang/String;Lcom/lge/adsuclient/jni/app/data/CmdInfo;Ljava/lang/String;)I");
                code = (*env)->CallStaticIntMethod(env, cls, m, juri, info,
                        data == NULL ? NULL : (*env)->NewStringUTF(env, data));
                if (code == 200) {
                    tree_add(uri);
                }
            }
        } else if (strcmp(cmd, "Delete") == 0) {
            jmethodID m = (*env)->GetStaticMethodID(env, cls, "app_deleteCmd", "(Ljava/lang/String;Z)I");
            code = (*env)->CallStaticIntMethod(env, cls, m, juri, JNI_FALSE);
            if (code == 200) {
                tree_delete(uri);
            }
        } else if (strcmp(cmd, "Exec") == 0) {
            jobject info = new_cmd_info(env);
            jmethodID m = (*env)->GetStaticMethodID(env, cls, "app_execCmd",
                    "(Ljava/lang/String;Lcom/lge/adsuclient/jni/app/data/CmdInfo;I)I");
            cmd_info_set(env, info, data, type, correlator);
            code = (*env)->CallStaticIntMethod(env, cls, m, juri, info, 0);
        }
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionClear(env);
            code = 500;
        }
    }
    status(reply, msgRef, cmdId == NULL ? "" : cmdId, cmd, uri, code);
    free(cmdId);
    free(uri);
    free(data);
    free(type);
    free(correlator);
}

JNIEXPORT jint JNICALL Java_com_lge_adsuclient_jni_session_DmSessionJniCalls_DMProcessServerPkg(
        JNIEnv *env, jclass clazz, jobject received, jobject hmac, jobject uiAlert, jint uiAlertLength,
        jobject pkgInfo)
{
    static const char *commands[] = {"Get", "Replace", "Add", "Delete", "Exec"};
    jclass cls;
    jfieldID fid;
    jbyteArray bytes;
    jsize len;
    char *xml, *p, *end, *msgRef, *respUri, *hdrStatus;
    char started[MAX_ROOTS][64];
    int startedCount = 0, commandCount = 0, i;
    buf_t reply = {0}, results = {0};

    (void) clazz;
    (void) hmac;
    (void) uiAlert;
    (void) uiAlertLength;
    if (!g_configured || received == NULL) {
        return RC_FAILURE;
    }
    cls = (*env)->GetObjectClass(env, received);
    fid = (*env)->GetFieldID(env, cls, "byMsgBodyRcvd", "[B");
    bytes = (jbyteArray) (*env)->GetObjectField(env, received, fid);
    if (bytes == NULL) {
        return RC_FAILURE;
    }
    len = (*env)->GetArrayLength(env, bytes);
    xml = malloc((size_t) len + 1);
    (*env)->GetByteArrayRegion(env, bytes, 0, len, (jbyte *) xml);
    xml[len] = 0;
    end = xml + len;
    if (strstr(xml, "<SyncML") == NULL) {
        free(xml);
        return RC_FAILURE;
    }

    msgRef = element_text(xml, end, "MsgID");
    respUri = element_text(xml, end, "RespURI");
    set_string_field(env, pkgInfo, "strResponseURL", respUri);

    /* the server's status of our header: 401/407 mean the credentials were refused */
    hdrStatus = NULL;
    p = strstr(xml, "<Cmd>SyncHdr</Cmd>");
    if (p != NULL) {
        hdrStatus = element_text(p, end, "Data");
    }
    if (hdrStatus != NULL && (strcmp(hdrStatus, "401") == 0 || strcmp(hdrStatus, "407") == 0)) {
        free(hdrStatus);
        free(msgRef);
        free(respUri);
        free(xml);
        return RC_AUTH_FAILURE;
    }
    free(hdrStatus);

    g_msg_id++;
    g_cmd_id = 0;
    header(&reply);
    status(&reply, msgRef == NULL ? "" : msgRef, "0", "SyncHdr", NULL, 200);

    /* the commands in document order */
    p = strstr(xml, "<SyncBody>");
    while (p != NULL && p < end) {
        const char *next = NULL, *name = NULL;
        char open[32], close[32];
        for (i = 0; i < 5; i++) {
            const char *at;
            snprintf(open, sizeof(open), "<%s>", commands[i]);
            at = strstr(p, open);
            if (at != NULL && (next == NULL || at < next)) {
                next = at;
                name = commands[i];
            }
        }
        if (next == NULL) {
            break;
        }
        snprintf(close, sizeof(close), "</%s>", name);
        p = strstr(next, close);
        if (p == NULL) {
            break;
        }
        run_command(env, &reply, &results, name, next, p, msgRef == NULL ? "" : msgRef, started, &startedCount);
        commandCount++;
        p += strlen(close);
    }
    for (i = 0; i < startedCount; i++) {
        mo_session_end(env, started[i]);
    }
    free(msgRef);
    free(respUri);
    free(xml);

    if (commandCount == 0) {
        /* nothing more to do: the server ended the session */
        free(reply.data);
        free(results.data);
        return RC_SESSION_END;
    }
    if (results.data != NULL) {
        buf_add(&reply, results.data);
    }
    buf_add(&reply, "<Final/></SyncBody></SyncML>");
    set_message(env, pkgInfo, "bySendData", "iSendDataLen", &reply);
    free(reply.data);
    free(results.data);
    return RC_OK;
}

JNIEXPORT jint JNICALL Java_com_lge_adsuclient_jni_session_DmSessionJniCalls_DMResumeSession(
        JNIEnv *env, jclass clazz, jobject hmac, jobject alertResp, jobject uiAlert, jint uiAlertLength,
        jobject pkgInfo)
{
    (void) env;
    (void) clazz;
    (void) hmac;
    (void) alertResp;
    (void) uiAlert;
    (void) uiAlertLength;
    (void) pkgInfo;
    /* no user-interaction alerts are ever left pending, so there is nothing to resume */
    return g_configured ? RC_SESSION_END : RC_FAILURE;
}

/* a server notification (package 0): its text is the id of the server that asks for a session */
JNIEXPORT jint JNICALL Java_com_lge_adsuclient_jni_session_DmSessionJniCalls_DMProcessNotification(
        JNIEnv *env, jclass clazz, jbyteArray data, jint length, jboolean initiator, jobject noti)
{
    char *text;
    jclass cls;
    jfieldID fid;

    (void) clazz;
    if (data == NULL || length <= 0 || noti == NULL) {
        return RC_FAILURE;
    }
    text = malloc((size_t) length + 1);
    (*env)->GetByteArrayRegion(env, data, 0, length, (jbyte *) text);
    text[length] = 0;
    set_string_field(env, noti, "strServerId", text);
    set_int_field(env, noti, "iUiMode", 0);
    set_long_field(env, noti, "lsessId", g_session_id + 1);
    cls = (*env)->GetObjectClass(env, noti);
    fid = (*env)->GetFieldID(env, cls, "binitator", "Z");
    (*env)->SetBooleanField(env, noti, fid, initiator);
    free(text);
    return RC_OK;
}

JNIEXPORT jint JNICALL Java_com_lge_adsuclient_jni_session_DmSessionJniCalls_DMEndSession(JNIEnv *env, jclass clazz)
{
    (void) env;
    (void) clazz;
    g_configured = 0;
    return RC_OK;
}

JNIEXPORT jint JNICALL Java_com_lge_adsuclient_jni_session_DmSessionJniCalls_DMAbortSession(JNIEnv *env, jclass clazz)
{
    (void) env;
    (void) clazz;
    g_configured = 0;
    return RC_OK;
}

/* ---- DmMoJniCalls ---- */

/* command 0 adds the nodes, 1 replaces the subtree under root with them, 2 deletes root */
JNIEXPORT jint JNICALL Java_com_lge_adsuclient_jni_app_DmMoJniCalls_dmNotifyMOChange(
        JNIEnv *env, jclass clazz, jobjectArray nodes, jstring root, jint command)
{
    jsize i, n;

    (void) clazz;
    if (command == 1 || command == 2) {
        const char *r;
        if (root == NULL) {
            return RC_FAILURE;
        }
        r = (*env)->GetStringUTFChars(env, root, NULL);
        tree_delete(r);
        if (command == 1) {
            tree_add(r);
        }
        (*env)->ReleaseStringUTFChars(env, root, r);
    }
    if (command == 0 || command == 1) {
        if (nodes == NULL) {
            return RC_FAILURE;
        }
        n = (*env)->GetArrayLength(env, nodes);
        for (i = 0; i < n; i++) {
            jobject node = (*env)->GetObjectArrayElement(env, nodes, i);
            char *uri = get_string_field(env, node, "strURI");
            if (uri != NULL) {
                tree_add(uri);
                free(uri);
            }
        }
    }
    return RC_OK;
}

/* 0 when the node is in the tree */
JNIEXPORT jint JNICALL Java_com_lge_adsuclient_jni_app_DmMoJniCalls_dmCheckNodeInTree(
        JNIEnv *env, jclass clazz, jstring uri)
{
    const char *u;
    int found;

    (void) clazz;
    if (uri == NULL) {
        return RC_FAILURE;
    }
    u = (*env)->GetStringUTFChars(env, uri, NULL);
    found = tree_index(u) >= 0;
    (*env)->ReleaseStringUTFChars(env, uri, u);
    return found ? RC_OK : RC_FAILURE;
}
