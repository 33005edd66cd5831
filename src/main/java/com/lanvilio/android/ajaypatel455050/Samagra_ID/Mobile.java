/*
 * Defines one App Inventor screen that hosts a single web viewer, as a Form driven through the
 * Kawa Scheme runtime. run() resets the screen's state and creates its environments. In the REPL
 * it then applies the screen's properties, handler, event and component at once through the
 * runtime; otherwise it queues them. $define() calls run(), binds the screen under the symbol
 * Mobile, registers queued events, creates globals, forces after-creation thunks, and then builds,
 * initialises and starts each queued component. Events come back through dispatchEvent, which
 * looks the handler up in the form environment by its full event name and applies it, with
 * failures ending in processException's alert.
 */
package com.lanvilio.android.ajaypatel455050.Samagra_ID;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

/**
 * The class that builds the form.
 */
public class Mobile extends Form implements Runnable {
    /**
     * Cleared to null by run() and set to this screen by $define once run() has returned or
     * failed.
     */
    public static Mobile Mobile;
    /**
     * Zero-argument thunks, each routed by its selector to MobileFrame.apply0. The constructor
     * replaces all four each time a Mobile is built.
     */
    static ModuleMethod theNullValueThunk = null;
    static ModuleMethod formPropertiesThunk = null;
    static ModuleMethod webViewer1InitThunkForRepl = null;
    static ModuleMethod webViewer1InitThunk = null;
    /**
     * Symbols that the runtime calls use to name procedures, components, properties, methods and
     * coercion types. The static block fills them.
     */
    static final SimpleSymbol sym$Mnany;
    static final SimpleSymbol sym$Mnlookup$Mnhandler;
    static final SimpleSymbol sym$Mndispatch$Mnevent;
    static final SimpleSymbol sym$Mnsend$Mnerror;
    static final SimpleSymbol sym$Mnadd$Mnto$Mnform$Mndo$Mnafter$Mncreation;
    static final SimpleSymbol sym$Mnadd$Mnto$Mnglobal$Mnvars;
    static final SimpleSymbol sym$Mnadd$Mnto$Mncomponents;
    static final SimpleSymbol sym$Mnadd$Mnto$Mnevents;
    static final SimpleSymbol sym$Mnadd$Mnto$Mnglobal$Mnvar$Mnenvironment;
    static final SimpleSymbol sym$Mnis$Mnbound$Mnin$Mnform$Mnenvironment;
    static final SimpleSymbol sym$Mnlookup$Mnin$Mnform$Mnenvironment;
    static final SimpleSymbol sym$Mnadd$Mnto$Mnform$Mnenvironment;
    static final SimpleSymbol sym$Mnandroid$Mnlog$Mnform;
    /**
     * Class name handed to the runtime for the web viewer. The REPL counterpart below holds the
     * same text.
     */
    static final FString webViewerClassName;
    static final SimpleSymbol sym$Mnzoom$Mndisplay;
    static final SimpleSymbol sym$Mnprompt$Mnfor$Mnpermission;
    static final FString webViewerClassNameForRepl;
    static final SimpleSymbol sym$Mnback$Mnpressed$Mnevent;
    static final SimpleSymbol sym$Mnback$Mnpressed;
    /**
     * Operand type list (any any) given to callYailPrimitive for the two sides of the equality
     * test in Mobile$BackPressed.
     */
    static final PairWithPosition anyAnyTypes;
    static final SimpleSymbol sym$Mnhome$Mnurl;
    static final SimpleSymbol sym$Mncurrent$Mnurl;
    static final SimpleSymbol sym$Mngo$Mnback;
    static final SimpleSymbol sym$Mnweb$Mnviewer1;
    static final SimpleSymbol sym$Mnboolean;
    static final SimpleSymbol sym$Mntitle$Mnvisible;
    static final SimpleSymbol sym$Mntitle;
    static final SimpleSymbol sym$Mnsizing;
    static final SimpleSymbol sym$Mntext;
    static final SimpleSymbol sym$Mnapp$Mnname;
    static final SimpleSymbol sym$Mnnull$Mnvalue;
    static final SimpleSymbol sym$Mnget$Mnmessage;
    static final SimpleSymbol sym$Mnmobile;
    /**
     * Debug flag for the form, reset to FALSE by run().
     */
    public Boolean $Stdebug$Mnform$St;
    /**
     * $define fills this field reflectively through SlotSet, using the symbol Web_Viewer1 as the
     * field name, so the field name must keep matching that symbol's text.
     */
    public WebViewer Web_Viewer1;
    /**
     * Queue of (container type name init-thunk) lists. New entries are prepended, so $define
     * reverses it to get registration order.
     */
    public LList components$Mnto$Mncreate;
    /**
     * Queue of (component . event) pairs, prepended by addToEvents and walked by $define without
     * reversing.
     */
    public LList events$Mnto$Mnregister;
    /**
     * Thunks or promises that $define forces after globals are created and before components are
     * built. It prepends them and reverses on use.
     */
    public LList form$Mndo$Mnafter$Mncreation;
    /**
     * Maps symbols to this screen, its components and its event handlers. run() creates it, and it
     * is null before that.
     */
    public Environment form$Mnenvironment;
    public Symbol form$Mnname$Mnsymbol;
    /**
     * Holds global variable values, filled by $define from global$Mnvars$Mnto$Mncreate.
     */
    public Environment global$Mnvar$Mnenvironment;
    /**
     * Queue of (name value-thunk) lists. $define reverses it so earlier registrations are
     * evaluated first.
     */
    public LList global$Mnvars$Mnto$Mncreate;
    /**
     * Procedure objects that expose the instance methods to Scheme code. Each carries a selector
     * number that MobileFrame's switch maps back to the matching method.
     */
    public final ModuleMethod android$Mnlog$Mnform;
    public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
    public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnevents;
    public final ModuleMethod add$Mnto$Mncomponents;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
    public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
    public final ModuleMethod send$Mnerror;
    public final ModuleMethod process$Mnexception;
    public final ModuleMethod dispatchEvent;
    public final ModuleMethod lookup$Mnhandler;
    public final ModuleMethod $define;
    public final ModuleMethod Mobile$BackPressed;

    static {
        try {
            // readResolve returns the shared symbol for each name, so these symbols match by
            // identity the symbols that the runtime and the environments use.
            sym$Mnany = (SimpleSymbol) new SimpleSymbol("any").readResolve();
            sym$Mnlookup$Mnhandler = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
            sym$Mndispatch$Mnevent = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
            sym$Mnsend$Mnerror = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
            sym$Mnadd$Mnto$Mnform$Mndo$Mnafter$Mncreation = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
            sym$Mnadd$Mnto$Mnglobal$Mnvars = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
            sym$Mnadd$Mnto$Mncomponents = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
            sym$Mnadd$Mnto$Mnevents = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
            sym$Mnadd$Mnto$Mnglobal$Mnvar$Mnenvironment = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
            sym$Mnis$Mnbound$Mnin$Mnform$Mnenvironment = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
            sym$Mnlookup$Mnin$Mnform$Mnenvironment = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
            sym$Mnadd$Mnto$Mnform$Mnenvironment = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
            sym$Mnandroid$Mnlog$Mnform = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
            webViewerClassName = new FString("com.google.appinventor.components.runtime.WebViewer");
            sym$Mnzoom$Mndisplay = (SimpleSymbol) new SimpleSymbol("ZoomDisplay").readResolve();
            sym$Mnprompt$Mnfor$Mnpermission = (SimpleSymbol) new SimpleSymbol("PromptforPermission").readResolve();
            webViewerClassNameForRepl = new FString("com.google.appinventor.components.runtime.WebViewer");
            sym$Mnback$Mnpressed$Mnevent = (SimpleSymbol) new SimpleSymbol("BackPressed").readResolve();
            // Key under which the back-press handler is bound in the form environment.
            // lookupHandler must build this same name from "Mobile" and "BackPressed" for the
            // handler to be found.
            sym$Mnback$Mnpressed = (SimpleSymbol) new SimpleSymbol("Mobile$BackPressed").readResolve();
            anyAnyTypes = PairWithPosition.make(sym$Mnany,
                    PairWithPosition.make(sym$Mnany, LList.Empty,
                    "/tmp/1518439626433_0.754895283208386-0/youngandroidproject/../src/com/lanvilio/android/exampleuser/Samagra_ID/Mobile.yail",
                    69847),
                    "/tmp/1518439626433_0.754895283208386-0/youngandroidproject/../src/com/lanvilio/android/exampleuser/Samagra_ID/Mobile.yail",
                    69842);
            sym$Mnhome$Mnurl = (SimpleSymbol) new SimpleSymbol("HomeUrl").readResolve();
            sym$Mncurrent$Mnurl = (SimpleSymbol) new SimpleSymbol("CurrentUrl").readResolve();
            sym$Mngo$Mnback = (SimpleSymbol) new SimpleSymbol("GoBack").readResolve();
            sym$Mnweb$Mnviewer1 = (SimpleSymbol) new SimpleSymbol("Web_Viewer1").readResolve();
            sym$Mnboolean = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
            sym$Mntitle$Mnvisible = (SimpleSymbol) new SimpleSymbol("TitleVisible").readResolve();
            sym$Mntitle = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
            sym$Mnsizing = (SimpleSymbol) new SimpleSymbol("Sizing").readResolve();
            sym$Mntext = (SimpleSymbol) new SimpleSymbol("text").readResolve();
            sym$Mnapp$Mnname = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
            sym$Mnnull$Mnvalue = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
            sym$Mnget$Mnmessage = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
            sym$Mnmobile = (SimpleSymbol) new SimpleSymbol("Mobile").readResolve();
        } catch (Throwable undeclared$) {
            // rethrow lets any Throwable from symbol setup leave the initializer unchanged.
            throw rethrow(undeclared$);
        }
    }

    /**
     * Registers the module with Kawa and builds one MobileFrame that points back at this form. It
     * then creates a ModuleMethod for each callable, using selectors 1 to 3 and 5 to 20, which are
     * the case labels in MobileFrame's switches.
     */
    public Mobile() {
        ModuleInfo.register(this);
        MobileFrame moduleFrame = new MobileFrame();
        // Must be set before any ModuleMethod is invoked, because every MobileFrame case that
        // calls an instance method goes through this field.
        moduleFrame.form = this;

        this.android$Mnlog$Mnform = new ModuleMethod(moduleFrame, 1, sym$Mnandroid$Mnlog$Mnform, 4097);
        this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(moduleFrame, 2, sym$Mnadd$Mnto$Mnform$Mnenvironment, 8194);
        // Selector 3 is handled in both MobileFrame.apply1 and apply2, so
        // lookup-in-form-environment accepts either one or two arguments.
        this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(moduleFrame, 3, sym$Mnlookup$Mnin$Mnform$Mnenvironment, 8193);

        this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(moduleFrame, 5, sym$Mnis$Mnbound$Mnin$Mnform$Mnenvironment, 4097);
        this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(moduleFrame, 6, sym$Mnadd$Mnto$Mnglobal$Mnvar$Mnenvironment, 8194);
        this.add$Mnto$Mnevents = new ModuleMethod(moduleFrame, 7, sym$Mnadd$Mnto$Mnevents, 8194);
        // Selectors 8 and 13 are the four-argument cases in MobileFrame.apply4.
        this.add$Mnto$Mncomponents = new ModuleMethod(moduleFrame, 8, sym$Mnadd$Mnto$Mncomponents, 16388);
        this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(moduleFrame, 9, sym$Mnadd$Mnto$Mnglobal$Mnvars, 8194);
        this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(moduleFrame, 10, sym$Mnadd$Mnto$Mnform$Mndo$Mnafter$Mncreation, 4097);
        this.send$Mnerror = new ModuleMethod(moduleFrame, 11, sym$Mnsend$Mnerror, 4097);
        this.process$Mnexception = new ModuleMethod(moduleFrame, 12, "process-exception", 4097);
        this.dispatchEvent = new ModuleMethod(moduleFrame, 13, sym$Mndispatch$Mnevent, 16388);
        this.lookup$Mnhandler = new ModuleMethod(moduleFrame, 14, sym$Mnlookup$Mnhandler, 8194);

        // Value thunk for the *the-null-value* global. $define queues it, so that global evaluates
        // to null.
        theNullValueThunk = new ModuleMethod(moduleFrame, 15, null, 0);
        theNullValueThunk.setProperty("source-location", "/tmp/runtime5717797606441707724.scm:552");

        // Selector 16 lets Scheme code trigger $define on this form.
        this.$define = new ModuleMethod(moduleFrame, 16, "$define", 0);
        formPropertiesThunk = new ModuleMethod(moduleFrame, 17, null, 0);

        // The back-press handler as a procedure. run() binds it in a form environment under
        // Mobile$BackPressed.
        this.Mobile$BackPressed = new ModuleMethod(moduleFrame, 18, sym$Mnback$Mnpressed, 0);
        webViewer1InitThunkForRepl = new ModuleMethod(moduleFrame, 19, null, 0);
        webViewer1InitThunk = new ModuleMethod(moduleFrame, 20, null, 0);
    }

    static Object theNullValue() {
        return null;
    }

    /**
     * Sets the screen's AppName, Sizing, Title and TitleVisible through the runtime, coercing each
     * value to the named type, and returns the last call's result. It is reached through
     * formPropertiesThunk, which run() wraps in a promise that $define forces.
     */
    static Object initFormProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(sym$Mnmobile, sym$Mnapp$Mnname, "Samagra_ID", sym$Mntext);
        runtime.setAndCoerceProperty$Ex(sym$Mnmobile, sym$Mnsizing, "Responsive", sym$Mntext);
        runtime.setAndCoerceProperty$Ex(sym$Mnmobile, sym$Mntitle, "Mobile", sym$Mntext);
        return runtime.setAndCoerceProperty$Ex(sym$Mnmobile, sym$Mntitle$Mnvisible, Boolean.FALSE, sym$Mnboolean);
    }

    /**
     * Sets the viewer's HomeUrl and sets PromptforPermission and ZoomDisplay to false. The REPL
     * path reaches it through webViewer1InitThunkForRepl.
     */
    static Object initWebViewer1InRepl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(sym$Mnweb$Mnviewer1, sym$Mnhome$Mnurl, "http://samagra.gov.in/Public/Dashboard/SamagraSearchByMobile.aspx?s=s", sym$Mntext);
        runtime.setAndCoerceProperty$Ex(sym$Mnweb$Mnviewer1, sym$Mnprompt$Mnfor$Mnpermission, Boolean.FALSE, sym$Mnboolean);
        return runtime.setAndCoerceProperty$Ex(sym$Mnweb$Mnviewer1, sym$Mnzoom$Mndisplay, Boolean.FALSE, sym$Mnboolean);
    }

    /**
     * Same settings as the REPL variant, reached through webViewer1InitThunk when $define runs
     * each component's init thunk.
     */
    static Object initWebViewer1() throws Throwable {
        runtime.setAndCoerceProperty$Ex(sym$Mnweb$Mnviewer1, sym$Mnhome$Mnurl, "http://samagra.gov.in/Public/Dashboard/SamagraSearchByMobile.aspx?s=s", sym$Mntext);
        runtime.setAndCoerceProperty$Ex(sym$Mnweb$Mnviewer1, sym$Mnprompt$Mnfor$Mnpermission, Boolean.FALSE, sym$Mnboolean);
        return runtime.setAndCoerceProperty$Ex(sym$Mnweb$Mnviewer1, sym$Mnzoom$Mndisplay, Boolean.FALSE, sym$Mnboolean);
    }

    /**
     * Joins the names of the given symbols into one symbol; for example, the symbols Web_Viewer1
     * and GoBack give Web_Viewer1GoBack. Names are prepended while walking, then reversed in place
     * before string-append, so the argument order is kept. Any non-symbol argument raises
     * WrongType naming symbol->string.
     */
    public static SimpleSymbol symbolAppend(Object[] argsArray) throws Throwable {
        LList names = LList.Empty;
        Object rest = LList.makeList(argsArray, 0);
        while (rest != LList.Empty) {
            Pair pair;
            try {
                pair = (Pair) rest;
            } catch (ClassCastException e) {
                throw new WrongType(e, "arg0", -2, rest);
            }
            rest = pair.getCdr();
            Object car = pair.getCar();
            Symbol symbol;
            try {
                symbol = (Symbol) car;
            } catch (ClassCastException e) {
                throw new WrongType(e, "symbol->string", 1, car);
            }
            names = Pair.make(misc.symbol$To$String(symbol), names);
        }
        Object joined = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
        CharSequence sequence;
        try {
            sequence = (CharSequence) joined;
        } catch (ClassCastException e) {
            throw new WrongType(e, "string->symbol", 1, joined);
        }
        return misc.string$To$Symbol(sequence);
    }

    /**
     * Handles the screen's BackPressed event. It first asks the viewer to go back, then compares
     * CurrentUrl with HomeUrl using the YAIL = primitive. If going back has landed on the home
     * URL, the screen is closed; otherwise the method returns Values.empty.
     */
    public Object Mobile$BackPressed() throws Throwable {
        runtime.setThisForm();
        runtime.callComponentMethod(sym$Mnweb$Mnviewer1, sym$Mngo$Mnback, LList.Empty, LList.Empty);
        // Any result other than Boolean.FALSE counts as equal, so only FALSE keeps the screen
        // open.
        return runtime.callYailPrimitive(runtime.yail$Mnequal$Qu,
                LList.list2(runtime.getProperty$1(sym$Mnweb$Mnviewer1, sym$Mncurrent$Mnurl), runtime.getProperty$1(sym$Mnweb$Mnviewer1, sym$Mnhome$Mnurl)), anyAnyTypes, "=")
                != Boolean.FALSE
                ? runtime.callYailPrimitive(runtime.close$Mnscreen, LList.Empty, LList.Empty, "close screen")
                : Values.empty;
    }

    public void androidLogForm(Object message) {}

    /**
     * Binds name to object in the form environment. run() must already have created the
     * environment.
     */
    public void addToFormEnvironment(Symbol name, Object object) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, form$Mnenvironment, object));
        form$Mnenvironment.put(name, object);
    }

    /**
     * Returns the default when the environment has not been created yet or the name is unbound, so
     * callers may probe before run().
     */
    public Object lookupInFormEnvironment(Symbol name, Object default$Mnvalue) {
        boolean bound = form$Mnenvironment != null && form$Mnenvironment.isBound(name);
        return bound ? form$Mnenvironment.get(name) : default$Mnvalue;
    }

    /**
     * One-argument form that uses Boolean.FALSE to mean not found. lookupHandler passes this on
     * for an event that has no bound handler.
     */
    public Object lookupInFormEnvironment(Symbol symbol) {
        return lookupInFormEnvironment(symbol, Boolean.FALSE);
    }

    /**
     * Unlike lookupInFormEnvironment, this does not check for a missing environment, so run() must
     * have happened first.
     */
    public boolean isBoundInFormEnvironment(Symbol name) {
        return form$Mnenvironment.isBound(name);
    }

    /**
     * Same as addToFormEnvironment but for the global variable environment. $define calls it once
     * for each queued global.
     */
    public void addToGlobalVarEnvironment(Symbol name, Object object) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, global$Mnvar$Mnenvironment,
                object));
        global$Mnvar$Mnenvironment.put(name, object);
    }

    /**
     * Prepends a (component . event) pair. $define later walks these pairs and registers each one
     * for delegation.
     */
    public void addToEvents(Object component$Mnname, Object event$Mnname) {
        events$Mnto$Mnregister = lists.cons(lists.cons(component$Mnname, event$Mnname), events$Mnto$Mnregister);
    }

    /**
     * Prepends a four-item descriptor. $define reads item 1 as the container symbol, item 2 as the
     * class name, item 3 as the field and symbol name, and item 4 as the init thunk, or FALSE for
     * none.
     */
    public void addToComponents(Object container$Mnname, Object component$Mntype, Object component$Mnname,
            Object init$Mnthunk) {
        components$Mnto$Mncreate = lists.cons(LList.list4(container$Mnname, component$Mntype, component$Mnname,
                init$Mnthunk), components$Mnto$Mncreate);
    }

    /**
     * Prepends (var thunk). $define calls the thunk and stores its result under var.
     */
    public void addToGlobalVars(Object var, Object val$Mnthunk) {
        global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, val$Mnthunk), global$Mnvars$Mnto$Mncreate);
    }

    /**
     * Prepends a thunk or promise that $define forces once globals exist.
     */
    public void addToFormDoAfterCreation(Object thunk) {
        form$Mndo$Mnafter$Mncreation = lists.cons(thunk, form$Mndo$Mnafter$Mncreation);
    }

    /**
     * Hands the error's text to RetValManager. A null error passes null through instead of failing
     * on toString.
     */
    public void sendError(Object error) {
        RetValManager.sendError(error == null ? null : error.toString());
    }

    /**
     * Reads the message by invoking getMessage on ex through Kawa's named-part lookup, then shows
     * it in a runtime error alert. The alert also gets the YailRuntimeError's error type, or
     * "Runtime Error" for other exceptions, and "End Application".
     */
    public void processException(Object ex) {
        try {
            Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, sym$Mnget$Mnmessage));
            RuntimeErrorAlert.alert(this, message == null ? null : message.toString(),
                    ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error",
                    "End Application");
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Runs a handler only when the component name is bound in the form environment to this very
     * component object. For example, a BackPressed from this screen looks up Mobile, finds the
     * form bound there by $define, and applies the handler stored under Mobile$BackPressed,
     * passing args as a list. Returns true only when the handler returned without throwing.
     */
    @Override
    public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName,
            Object[] args) {
        boolean handled = false;
        SimpleSymbol registeredComponentSymbol = misc.string$To$Symbol(registeredComponentName);
        if (isBoundInFormEnvironment(registeredComponentSymbol)) {
            // Identity check, so an object bound under the same name that is not the sender does
            // not get this event's handler run.
            if (lookupInFormEnvironment(registeredComponentSymbol) == componentObject) {
                Object handler = lookupHandler(registeredComponentName, eventName);
                try {
                    Scheme.apply.apply2(handler, LList.makeList(args, 0));
                    handled = true;
                } catch (Throwable exception) {
                    androidLogForm(exception.getMessage());
                    exception.printStackTrace();
                    processException(exception);
                }
            }
        } else {
            // With no binding for the name, the delegation is removed so this form is no longer
            // registered for that event.
            EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
        }
        return handled;
    }

    /**
     * Builds the full event name with EventDispatcher.makeFullEventName, turns it into a symbol
     * and looks it up. It gives Boolean.FALSE when no handler is bound, and null names are passed
     * on as null.
     */
    public Object lookupHandler(Object componentName, Object eventName) {
        return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null
                ? null : componentName.toString(), eventName != null ? eventName.toString() : null)));
    }

    /**
     * Builds the screen. It runs the module body, then handles the queues run() filled, in this
     * order: events, globals, after-creation thunks, then components in three passes. Every queue
     * except events is reversed first, so items are processed in the order they were added.
     */
    @Override
    public void $define() {
        try {
            // Scheme must be the default language before run() evaluates anything.
            Language.setDefaults(Scheme.getInstance());
            try {
                // A failure in run() is reported but not rethrown, and setup continues with
                // whatever state run() left.
                run();
            } catch (Exception exception) {
                androidLogForm(exception.getMessage());
                processException(exception);
            }
            // Bound under Mobile so top-level components can find their container and
            // dispatchEvent can match events sent by the screen itself.
            Mobile = this;
            addToFormEnvironment(sym$Mnmobile, this);
            Pair eventPair;
            // Each (component . event) pair is registered with the dispatcher by name; for
            // example, (Mobile . BackPressed) registers "Mobile" and "BackPressed".
            for (Object rest = events$Mnto$Mnregister; rest != LList.Empty; rest = eventPair.getCdr()) {
                try {
                    eventPair = (Pair) rest;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "arg0", -2, rest);
                }
                Object event$Mninfo = eventPair.getCar();
                Object componentName = lists.car.apply1(event$Mninfo);
                String componentNameText = componentName == null ? null : componentName.toString();
                Object eventName = lists.cdr.apply1(event$Mninfo);
                EventDispatcher.registerEventForDelegation(this, componentNameText, eventName == null ? null : eventName.toString());
            }
            try {
                // Prepended last, so after the reverse below *the-null-value* is created after any
                // global queued earlier.
                addToGlobalVars(sym$Mnnull$Mnvalue, theNullValueThunk);
                LList var$Mnval$Mnpairs = lists.reverse(global$Mnvars$Mnto$Mncreate);
                Pair varPair;
                for (Object rest = var$Mnval$Mnpairs; rest != LList.Empty; rest = varPair.getCdr()) {
                    try {
                        varPair = (Pair) rest;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, rest);
                    }
                    Object var$Mnval = varPair.getCar();
                    Object var = lists.car.apply1(var$Mnval);
                    Object val$Mnthunk = lists.cadr.apply1(var$Mnval);
                    Symbol symbol;
                    try {
                        symbol = (Symbol) var;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-global-var-environment", 0, var);
                    }
                    // Each value thunk is called now and its result stored, so later thunks and
                    // component inits can read earlier globals.
                    addToGlobalVarEnvironment(symbol, Scheme.applyToArgs.apply1(val$Mnthunk));
                }
                Pair thunkPair;
                for (Object rest = lists.reverse(form$Mndo$Mnafter$Mncreation); rest != LList.Empty; rest = thunkPair.getCdr()) {
                    try {
                        thunkPair = (Pair) rest;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, rest);
                    }
                    // Forces the queued item, for example the form-properties promise from run(),
                    // which ends in initFormProperties before any component exists.
                    misc.force(thunkPair.getCar());
                }
                // Components go through three full passes over the same ordered list: create all,
                // then run init thunks, then callInitialize. This way an init thunk can refer to
                // any component.
                LList component$Mndescriptors = lists.reverse(components$Mnto$Mncreate);
                Pair createPair;
                for (Object rest = component$Mndescriptors; rest != LList.Empty; rest = createPair.getCdr()) {
                    try {
                        createPair = (Pair) rest;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, rest);
                    }
                    Object component$Mninfo = createPair.getCar();
                    Object component$Mnname = lists.caddr.apply1(component$Mninfo);
                    lists.cadddr.apply1(component$Mninfo);
                    Object component$Mntype = lists.cadr.apply1(component$Mninfo);
                    Object containerName = lists.car.apply1(component$Mninfo);
                    Symbol containerSymbol;
                    try {
                        containerSymbol = (Symbol) containerName;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
                    }
                    // The container must already be bound, either as the form itself or as a
                    // component created earlier in this pass, so containers have to be queued
                    // before their children.
                    Object component$Mncontainer = lookupInFormEnvironment(containerSymbol);
                    // Kawa's make constructs an instance of the named class with the container as
                    // the argument, for example a WebViewer inside this form.
                    Object component$Mnobject = Invoke.make.apply2(component$Mntype, component$Mncontainer);
                    // Stores the instance in the field of the same name, such as Web_Viewer1,
                    // before binding it in the form environment under that symbol.
                    SlotSet.set$Mnfield$Ex.apply3(this, component$Mnname, component$Mnobject);
                    Symbol componentSymbol;
                    try {
                        componentSymbol = (Symbol) component$Mnname;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-form-environment", 0, component$Mnname);
                    }
                    addToFormEnvironment(componentSymbol, component$Mnobject);
                }
                Pair initPair;
                for (Object rest = component$Mndescriptors; rest != LList.Empty; rest = initPair.getCdr()) {
                    try {
                        initPair = (Pair) rest;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, rest);
                    }
                    Object component$Mninfo = initPair.getCar();
                    lists.caddr.apply1(component$Mninfo);
                    Object init$Mnthunk = lists.cadddr.apply1(component$Mninfo);
                    // FALSE marks a component that has no init thunk.
                    if (init$Mnthunk != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(init$Mnthunk);
                    }
                }
                Pair initializePair;
                for (Object rest = component$Mndescriptors; rest != LList.Empty; rest = initializePair.getCdr()) {
                    try {
                        initializePair = (Pair) rest;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, rest);
                    }
                    Object component$Mninfo = initializePair.getCar();
                    Object component$Mnname = lists.caddr.apply1(component$Mninfo);
                    lists.cadddr.apply1(component$Mninfo);
                    // Reads each component back from its field and passes it to callInitialize,
                    // after every init thunk has run.
                    callInitialize(SlotGet.field.apply2(this, component$Mnname));
                }
                return;
            } catch (YailRuntimeError exception) {
                processException(exception);
            }
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Runs the module body with the call context's consumer swapped for VoidConsumer, so values
     * written by run(CallContext) are discarded. The saved consumer and any failure are then
     * passed to ModuleBody.runCleanup.
     */
    @Override
    public void run() {
        CallContext $ctx = CallContext.getInstance();
        Consumer $result = $ctx.consumer;
        $ctx.consumer = VoidConsumer.instance;
        Throwable failure;
        try {
            run($ctx);
            failure = null;
        } catch (Throwable e) {
            failure = e;
        }
        ModuleBody.runCleanup($ctx, failure, $result);
    }

    /**
     * Resets the screen state and either applies setup immediately or queues it for $define. Each
     * branch tests runtime.$Stthis$Mnis$Mnthe$Mnrepl$St, where any value other than Boolean.FALSE
     * selects the REPL path.
     */
    public final void run(CallContext $ctx) throws Throwable {
        Consumer $result = $ctx.consumer;
        // The runtime module is found and run before any of its state is used.
        Object runtimeModule = require.find("com.google.youngandroid.runtime");
        Runnable runtimeRunnable;
        try {
            runtimeRunnable = (Runnable) runtimeModule;
        } catch (ClassCastException e) {
            throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModule);
        }
        runtimeRunnable.run();
        this.$Stdebug$Mnform$St = Boolean.FALSE;
        // Fresh environments named Mobile and Mobile-global-vars replace any earlier ones,
        // dropping their bindings.
        this.form$Mnenvironment = Environment.make(misc.symbol$To$String(sym$Mnmobile));
        FString globalVarsName = strings.stringAppend(misc.symbol$To$String(sym$Mnmobile), "-global-vars");
        this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
        // Cleared here and set again by $define once this screen is bound.
        Mobile = null;
        this.form$Mnname$Mnsymbol = sym$Mnmobile;
        this.events$Mnto$Mnregister = LList.Empty;
        this.components$Mnto$Mncreate = LList.Empty;
        this.global$Mnvars$Mnto$Mncreate = LList.Empty;
        this.form$Mndo$Mnafter$Mncreation = LList.Empty;
        Object runtimeModuleAgain = require.find("com.google.youngandroid.runtime");
        Runnable runtimeRunnableAgain;
        try {
            runtimeRunnableAgain = (Runnable) runtimeModuleAgain;
        } catch (ClassCastException e) {
            throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModuleAgain);
        }
        runtimeRunnableAgain.run();
        // REPL path: the property values match initFormProperties, written to the current
        // consumer.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(sym$Mnmobile, sym$Mnapp$Mnname, "Samagra_ID", sym$Mntext);
            runtime.setAndCoerceProperty$Ex(sym$Mnmobile, sym$Mnsizing, "Responsive", sym$Mntext);
            runtime.setAndCoerceProperty$Ex(sym$Mnmobile, sym$Mntitle, "Mobile", sym$Mntext);
            Values.writeValues(runtime.setAndCoerceProperty$Ex(sym$Mnmobile, sym$Mntitle$Mnvisible, Boolean.FALSE, sym$Mnboolean), $result);
        } else {
            // Outside the REPL the properties wait in a promise until $define forces it, before
            // components are created.
            addToFormDoAfterCreation(new Promise(formPropertiesThunk));
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // The handler is bound either in the runtime's current form or in this form's own
            // environment.
            runtime.addToCurrentFormEnvironment(sym$Mnback$Mnpressed, this.Mobile$BackPressed);
        } else {
            addToFormEnvironment(sym$Mnback$Mnpressed, this.Mobile$BackPressed);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // In the REPL the event is registered at once with the runtime's current form;
            // otherwise $define registers it from the queue.
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Mobile", "BackPressed");
        } else {
            addToEvents(sym$Mnmobile, sym$Mnback$Mnpressed$Mnevent);
        }
        // Cleared so the field holds a viewer only after component creation fills it.
        this.Web_Viewer1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(sym$Mnmobile, webViewerClassNameForRepl, sym$Mnweb$Mnviewer1, webViewer1InitThunkForRepl), $result);
        } else {
            // Queued as container Mobile, the WebViewer class, field Web_Viewer1 and its init
            // thunk; $define turns this descriptor into the viewer.
            addToComponents(sym$Mnmobile, webViewerClassName, sym$Mnweb$Mnviewer1, webViewer1InitThunk);
        }
        runtime.initRuntime();
    }

    /**
     * Throws any Throwable without a checked-exception declaration. The cast to T is unchecked, so
     * the original object is thrown unchanged. The RuntimeException return type lets callers write
     * throw rethrow(e) to end a block.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
