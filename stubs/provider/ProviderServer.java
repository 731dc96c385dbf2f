/*
 * Stand-in for the provider's web service, which can't be had here. It answers the three pages
 * that the app posts to (getandroid.ashx, androidreq.ashx, plandetails.ashx) on 127.0.0.1:80 from
 * its own state: the users, operators and plans in stubs/data, and the recharges and payments it
 * records as they happen. stubs/hosts points the provider's host names at it.
 */
package provider;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProviderServer {

    static final class User {
        String id, password, name, parent;
        BigDecimal balance;
    }

    private static HttpServer server;
    private static String serverNumbers;
    private static Map<String, String[]> operators; // code -> name, code, type
    private static Map<String, User> users;
    private static List<String[]> plans; // operator, type, talktime, validity, price, description
    private static List<String[]> recharges; // uid + the recharge row
    private static List<String[]> payments; // the payment row
    private static int references;

    private ProviderServer() {
    }

    /** Loads the state afresh from stubs/data and starts listening, once. */
    public static synchronized void start() throws IOException {
        load();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            server.createContext("/", ProviderServer::serve);
            server.start();
        }
    }

    /** Stops listening, as when the provider can't be reached. */
    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    private static List<String> lines(String file) throws IOException {
        List<String> lines = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs", "data", file), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                lines.add(line);
            }
        }
        return lines;
    }

    private static void load() throws IOException {
        List<String> settings = lines("settings.txt");
        serverNumbers = settings.get(0);
        operators = new LinkedHashMap<>();
        for (String line : settings.subList(1, settings.size())) {
            String[] operator = line.split(",");
            operators.put(operator[1], operator);
        }
        users = new HashMap<>();
        for (String line : lines("agents.txt")) {
            String[] f = line.split(",", -1);
            User user = new User();
            user.id = f[0];
            user.password = f[1];
            user.name = f[2];
            user.balance = new BigDecimal(f[3]).setScale(2);
            user.parent = f[4];
            users.put(user.id, user);
        }
        plans = new ArrayList<>();
        for (String line : lines("plans.txt")) {
            plans.add(line.split("\\|", -1));
        }
        recharges = new ArrayList<>();
        payments = new ArrayList<>();
        references = 0;
    }

    private static synchronized void serve(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String page = exchange.getRequestURI().getPath();
        String reply;
        if (page.endsWith("/getandroid.ashx")) {
            reply = settings(query.getOrDefault("req", ""));
        } else if (page.endsWith("/androidreq.ashx") || page.endsWith("/plandetails.ashx")) {
            User agent = users.get(query.getOrDefault("uid", ""));
            if (agent == null || agent.password.isEmpty() || !agent.password.equals(query.get("pwd"))) {
                reply = "Invalid user id or password";
            } else if (page.endsWith("/plandetails.ashx")) {
                reply = plans(query.getOrDefault("opt", ""), query.getOrDefault("oft", ""));
            } else {
                reply = request(agent, query.getOrDefault("req", ""));
            }
        } else {
            reply = "Unknown page " + page;
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The server numbers, then the operators: {@code num,num#Name,CODE,TYPE;Name,CODE,TYPE}. */
    private static String settings(String req) {
        if (!req.equals("SETTINGS")) {
            return "Unknown request " + req;
        }
        List<String> rows = new ArrayList<>();
        for (String[] operator : operators.values()) {
            rows.add(String.join(",", operator));
        }
        return serverNumbers + "#" + String.join(";", rows);
    }

    /** The plans of one kind for an operator: {@code talktime#validity#price#description;...;}. */
    private static String plans(String operator, String type) {
        StringBuilder reply = new StringBuilder();
        for (String[] plan : plans) {
            if (plan[0].equalsIgnoreCase(operator) && plan[1].equals(type)) {
                reply.append(plan[2]).append('#').append(plan[3]).append('#').append(plan[4]).append('#').append(plan[5]).append(';');
            }
        }
        return reply.length() == 0 ? "No " + type + " plans for " + operator : reply.toString();
    }

    private static String request(User agent, String req) {
        String[] f = req.split("\\.", -1);
        if (req.equals("BAL")) {
            return balance(agent);
        } else if (req.startsWith("SBAL")) {
            User user = subAgent(agent, req.substring(4));
            return user == null ? "Unknown user id " + req.substring(4) : balance(user);
        } else if (req.equals("MINI")) {
            return orMessage(rechargeRows(agent, null), "No recharges found");
        } else if (f[0].equals("JRECHARGE") && f.length == 4) {
            return recharge(agent, f[1], f[2], f[3]);
        } else if (req.startsWith("SR")) {
            String number = req.substring(2);
            return orMessage(rechargeRows(agent, number), "No recharges found for " + number);
        } else if (f[0].equals("FT") && f.length == 3) {
            return transfer(agent, f[1], f[2]);
        } else if (req.equals("SP")) {
            return orMessage(paymentRows(agent, null), "No payments found");
        } else if (f[0].equals("SP") && f.length == 2) {
            return orMessage(paymentRows(agent, f[1]), "No payments found for " + f[1]);
        }
        return "Unknown request " + req;
    }

    private static String balance(User user) {
        return "Balance of " + user.id + " (" + user.name + "): Rs " + user.balance;
    }

    private static User subAgent(User agent, String id) {
        User user = users.get(id);
        return user != null && agent.id.equals(user.parent) ? user : null;
    }

    private static String orMessage(String rows, String message) {
        return rows.isEmpty() ? message : rows;
    }

    private static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text).setScale(2);
            return amount.signum() > 0 ? amount : null;
        } catch (ArithmeticException | NumberFormatException e) {
            return null;
        }
    }

    private static String[] now() {
        return new SimpleDateFormat("dd/MM/yyyy,HH:mm").format(new Date()).split(",");
    }

    private static String recharge(User agent, String code, String number, String text) {
        String[] operator = operators.get(code);
        BigDecimal amount = amount(text);
        if (operator == null) {
            return "Unknown operator code " + code;
        } else if (!number.matches("[0-9]+")) {
            return "Invalid number " + number;
        } else if (amount == null) {
            return "Invalid amount " + text;
        } else if (amount.compareTo(agent.balance) > 0) {
            return "Insufficient balance: Rs " + agent.balance;
        }
        agent.balance = agent.balance.subtract(amount);
        String reference = "TX" + (++references);
        String[] when = now();
        recharges.add(new String[] {agent.id, when[0], when[1], operator[0], code, number, amount.toString(), "SUCCESS", reference, agent.balance.toString()});
        return "Recharge of Rs " + amount + " to " + number + " done, reference " + reference + "#" + rechargeRows(agent, null);
    }

    /** The agent's recharges, newest first, to one number or to all. */
    private static String rechargeRows(User agent, String number) {
        StringBuilder rows = new StringBuilder();
        for (int i = recharges.size() - 1; i >= 0; i--) {
            String[] row = recharges.get(i);
            if (row[0].equals(agent.id) && (number == null || row[5].equals(number))) {
                rows.append(String.join(",", List.of(row).subList(1, row.length))).append(';');
            }
        }
        return rows.toString();
    }

    private static String transfer(User agent, String id, String text) {
        User user = subAgent(agent, id);
        BigDecimal amount = amount(text);
        if (user == null) {
            return "Unknown user id " + id;
        } else if (amount == null) {
            return "Invalid amount " + text;
        } else if (amount.compareTo(agent.balance) > 0) {
            return "Insufficient balance: Rs " + agent.balance;
        }
        agent.balance = agent.balance.subtract(amount);
        user.balance = user.balance.add(amount);
        String[] when = now();
        payments.add(new String[] {when[0], when[1], agent.id, agent.name, user.id, user.name, amount.toString(), "TRANSFER", "Fund Transfer"});
        return "Transferred Rs " + amount + " to " + user.id + " (" + user.name + ")#" + paymentRows(agent, null);
    }

    /** The agent's payments, newest first; with a value, those whose date or user ids match it. */
    private static String paymentRows(User agent, String value) {
        StringBuilder rows = new StringBuilder();
        for (int i = payments.size() - 1; i >= 0; i--) {
            String[] row = payments.get(i);
            boolean own = row[2].equals(agent.id) || row[4].equals(agent.id);
            if (own && (value == null || value.equals(row[0]) || value.equals(row[2]) || value.equals(row[4]))) {
                rows.append(String.join(",", row)).append(';');
            }
        }
        return rows.toString();
    }
}
