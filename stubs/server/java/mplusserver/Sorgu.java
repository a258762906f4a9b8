// Stand-in for the app's ERP web service mplusserver.asmx: the few SQL shapes the app sends it
// (free reports, look-ups, transfer-state queries, deleted-row criteria), run over the stand-in's own rows:
//   SELECT cols FROM name [('a','b')] [WHERE ...]   and   EXEC name @P1='a',@P2='b'
// WHERE knows =, <>, <, >, <=, >=, LIKE (with % _ and [..]), IN (...), AND, OR, NOT and parentheses.
package mplusserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers SQL text by matching it against two regular expressions and evaluating it over the rows
 * a Kaynak supplies, not by running it on a database engine. Unlike a SQL engine, it sorts
 * nothing: an ORDER BY clause is matched and then dropped, so rows come back in the order the
 * Kaynak gives them. Null text, or text that fits neither the SELECT nor the EXEC shape, yields an
 * empty list.
 */
public class Sorgu {

	// Gives the rows of a server object (table, view, procedure or function) for the given parameters.
	public interface Kaynak {
		List<Map<String, String>> nesne(String ad, List<String[]> parametreler);
	}

	private static final Pattern SELECT = Pattern.compile(
			"(?is)^\\s*SELECT\\s+(.*?)\\s+FROM\\s+([\\w.\\[\\]]+)\\s*(?:\\((.*?)\\))?\\s*(?:WHERE\\s+(.*?))?\\s*(?:ORDER\\s+BY\\s+.*)?$");
	private static final Pattern EXEC = Pattern.compile("(?is)^\\s*EXEC(?:UTE)?\\s+([\\w.\\[\\]]+)\\s*(.*)$");

	public static List<Map<String, String>> calistir(String sql, Kaynak kaynak) {
		List<Map<String, String>> sonuc = new ArrayList<Map<String, String>>();
		if (sql == null)
			return sonuc;
		Matcher m = SELECT.matcher(sql);
		if (m.matches()) {
			List<Map<String, String>> satirlar = kaynak.nesne(ad(m.group(2)), parametreler(m.group(3)));
			Predicate<Map<String, String>> kosul = kosul(m.group(4));
			String[] kolonlar = m.group(1).trim().equals("*") ? null : m.group(1).split(",");
			for (Map<String, String> satir : satirlar) {
				if (!kosul.test(satir))
					continue;
				if (kolonlar == null) {
					sonuc.add(satir);
					continue;
				}
				Map<String, String> secilen = new LinkedHashMap<String, String>();
				for (String k : kolonlar) {
					String kolon = ad(k.trim());
					secilen.put(kolon, deger(satir, kolon));
				}
				sonuc.add(secilen);
			}
			return sonuc;
		}
		m = EXEC.matcher(sql);
		if (m.matches())
			return kaynak.nesne(ad(m.group(1)), parametreler(m.group(2)));
		return sonuc;
	}

	// A WHERE text (null or blank = every row).
	public static Predicate<Map<String, String>> kosul(String where) {
		if (where == null || where.trim().isEmpty())
			return s -> true;
		return new Sorgu(where).veya();
	}

	// Column value, the name matched without regard to case; "" when missing.
	public static String deger(Map<String, String> satir, String kolon) {
		String d = satir.get(kolon);
		if (d != null)
			return d;
		for (Map.Entry<String, String> e : satir.entrySet())
			if (e.getKey().equalsIgnoreCase(kolon))
				return e.getValue();
		return "";
	}

	// Name without [..], schema prefix (dbo.) or table alias (T.).
	private static String ad(String s) {
		s = s.replace("[", "").replace("]", "").trim();
		return s.substring(s.lastIndexOf('.') + 1);
	}

	// 'a','b'  or  @P1='a',@P2='b'  ->  {name or null, value}
	private static List<String[]> parametreler(String metin) {
		List<String[]> l = new ArrayList<String[]>();
		if (metin == null || metin.trim().isEmpty())
			return l;
		Sorgu c = new Sorgu(metin);
		while (c.sira < c.parcalar.size()) {
			String ad = null;
			if (c.sira + 1 < c.parcalar.size() && c.parcalar.get(c.sira + 1).equals("=")) {
				ad = c.parcalar.get(c.sira).replace("@", "");
				c.sira += 2;
			}
			l.add(new String[] { ad, c.literal() });
			c.sembol(",");
		}
		return l;
	}

	// ---- tokenizer and WHERE parser ----

	private final List<String> parcalar = new ArrayList<String>();
	private int sira;

	private Sorgu(String metin) {
		int i = 0;
		while (i < metin.length()) {
			char c = metin.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '\'') {
				StringBuilder sb = new StringBuilder("'");
				i++;
				while (i < metin.length()) {
					if (metin.charAt(i) == '\'') {
						if (i + 1 < metin.length() && metin.charAt(i + 1) == '\'') {
							sb.append('\'');
							i += 2;
							continue;
						}
						break;
					}
					sb.append(metin.charAt(i++));
				}
				i++;
				parcalar.add(sb.toString());
			} else if ("<>!=".indexOf(c) >= 0) {
				int b = i;
				while (i < metin.length() && "<>!=".indexOf(metin.charAt(i)) >= 0)
					i++;
				parcalar.add(metin.substring(b, i));
			} else if ("(),".indexOf(c) >= 0) {
				parcalar.add(String.valueOf(c));
				i++;
			} else {
				int b = i;
				while (i < metin.length() && !Character.isWhitespace(metin.charAt(i)) && "'<>!=(),".indexOf(metin.charAt(i)) < 0)
					i++;
				parcalar.add(metin.substring(b, i));
			}
		}
	}

	private boolean kelime(String k) {
		if (sira < parcalar.size() && parcalar.get(sira).equalsIgnoreCase(k)) {
			sira++;
			return true;
		}
		return false;
	}

	private boolean sembol(String s) {
		return kelime(s);
	}

	private String literal() {
		String p = parcalar.get(sira++);
		if (p.equalsIgnoreCase("N") && sira < parcalar.size() && parcalar.get(sira).startsWith("'"))
			p = parcalar.get(sira++);
		return p.startsWith("'") ? p.substring(1) : p;
	}

	private Predicate<Map<String, String>> veya() {
		Predicate<Map<String, String>> p = ve();
		while (kelime("OR"))
			p = p.or(ve());
		return p;
	}

	private Predicate<Map<String, String>> ve() {
		Predicate<Map<String, String>> p = birim();
		while (kelime("AND"))
			p = p.and(birim());
		return p;
	}

	private Predicate<Map<String, String>> birim() {
		if (kelime("NOT"))
			return birim().negate();
		if (sembol("(")) {
			Predicate<Map<String, String>> p = veya();
			sembol(")");
			return p;
		}
		final String kolon = ad(parcalar.get(sira++));
		boolean degil = kelime("NOT");
		Predicate<Map<String, String>> p;
		if (kelime("LIKE")) {
			final Pattern desen = desen(literal());
			p = s -> desen.matcher(deger(s, kolon)).matches();
		} else if (kelime("IN")) {
			sembol("(");
			final List<String> liste = new ArrayList<String>();
			do {
				liste.add(literal());
			} while (sembol(","));
			sembol(")");
			p = s -> {
				for (String d : liste)
					if (karsilastir(deger(s, kolon), d) == 0)
						return true;
				return false;
			};
		} else {
			final String op = parcalar.get(sira++);
			final String d = literal();
			p = s -> {
				int k = karsilastir(deger(s, kolon), d);
				switch (op) {
				case "=": return k == 0;
				case "<>": case "!=": return k != 0;
				case "<": return k < 0;
				case ">": return k > 0;
				case "<=": return k <= 0;
				case ">=": return k >= 0;
				default: return false;
				}
			};
		}
		return degil ? p.negate() : p;
	}

	// Numbers compare as numbers, everything else as text without regard to case.
	static int karsilastir(String a, String b) {
		try {
			return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
		} catch (NumberFormatException e) {
			return a.compareToIgnoreCase(b);
		}
	}

	private static Pattern desen(String like) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < like.length(); i++) {
			char c = like.charAt(i);
			if (c == '%')
				sb.append(".*");
			else if (c == '_')
				sb.append('.');
			else if (c == '[' && like.indexOf(']', i) > i) {
				int son = like.indexOf(']', i);
				sb.append('[').append(like.substring(i + 1, son).replace("\\", "\\\\")).append(']');
				i = son;
			} else
				sb.append(Pattern.quote(String.valueOf(c)));
		}
		return Pattern.compile(sb.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL);
	}
}
