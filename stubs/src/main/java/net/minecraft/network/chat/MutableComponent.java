// Stand-in for the game (Minecraft/Forge/brigadier): MutableComponent, a literal or translatable text with appended siblings. Not the real code.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s");
	private final String text;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();

	MutableComponent(String text, Object[] args) {
		this.text = text;
		this.args = args;
	}

	public MutableComponent m_7220_(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	@Override
	public String getString() {
		StringBuilder sb = new StringBuilder(args == null ? text : translate());
		for (Component sibling : siblings)
			sb.append(sibling.getString());
		return sb.toString();
	}

	private String translate() {
		String format = Language.m_6834_(text);
		Matcher m = ARG.matcher(format);
		StringBuilder sb = new StringBuilder();
		int next = 0;
		while (m.find()) {
			int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
			// A missing argument becomes an empty string; the game treats it as a format error and
			// shows the template unformatted.
			Object arg = i < args.length ? args[i] : "";
			m.appendReplacement(sb, Matcher.quoteReplacement(arg instanceof Component c ? c.getString() : String.valueOf(arg)));
		}
		m.appendTail(sb);
		return sb.toString().replace("%%", "%");
	}

	@Override
	public String toString() {
		return getString();
	}
}
