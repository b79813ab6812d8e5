#!/usr/bin/env python3
"""Writes the game's data files under src/main/resources/data/ (placeholders, no drawn art).

  D0            15 frame counts (u16 LE), then every bank's 12-byte frame records
                (srcX, srcY, width, height, anchorX, anchorY as u16 LE), zero padding,
                and at offset 80048 the text index: 1 byte, then 4 slot entries of 27 bytes
                (u16 string count, then 5 language records {u8 pack, u32 offset}).
  D1            the text pack: zero-terminated strings in TextBank's 7-bit character code.
                There is one set of texts (English); all five language records point at it.
  BS0..BS14.png one sheet per bank, a flat colour rectangle of its own per frame.

Run from the repository root:  python3 tools/make_data.py
To add or change a text, edit the lists below (the list index is the text id in its slot;
ids >= 65536 in the code are slot << 16 | index) and run the script again.
"""
import colorsys, os, struct, zlib

OUT = os.path.join("src", "main", "resources", "data")
FRAMES = 444                   # every bank has this many frames (promised to the map code)
TEXT_INDEX = 80048             # where TextBank looks for the text index inside D0
PACK = 1                       # the texts live in /data/D1

# ---------------------------------------------------------------------------------------------
# Frames: (width, height, anchorX, anchorY). A frame is drawn with its top-left at (x-ax, y-ay).
# Map banks (tiles 1, ground 4, objects 6, borders 7/8/11, creatures 2, shadows 9, 13) are 16 x 16:
# tiles and ground from the cell corner, the rest centred on the point the code passes.
BANK_DEFAULT = {0: (16, 16, 0, 0), 1: (16, 16, 0, 0), 2: (16, 16, 8, 8), 3: (16, 16, 8, 16),
                4: (16, 16, 0, 0), 5: (10, 10, 5, 13), 6: (16, 16, 8, 8), 7: (16, 16, 8, 8),
                8: (16, 16, 8, 8), 9: (16, 16, 8, 8), 10: (16, 16, 0, 0), 11: (16, 16, 8, 8),
                12: (16, 16, 0, 0), 13: (16, 16, 8, 8), 14: (16, 16, 0, 0)}
SPECIAL = {
    (0, 0): (240, 320, 120, 0),    # splash, drawn at (screenWidth/2, 0)
    (12, 0): (98, 24, 0, 0),       # loading logo, drawn from (screenWidth/2-49, screenHeight/3-12)
    (14, 0): (240, 320, 120, 0),   # title background, drawn at (screenWidth/2, 0)
}
def ui(frames, size):
    for f in frames:
        SPECIAL[(10, f)] = size
ui([0, 1, 2], (2, 16, 0, 0))           # header bar / menu row pieces, 16-px bar (left, middle, right)
ui([15, 16, 17], (2, 24, 0, 0))        # the same, 24-px bar (touch screens, rows on taller screens)
ui([3, 4, 5], (12, 8, 0, 0))           # vital bar icons in the header
ui([6, 7, 8], (1, 4, 0, 0))            # vital bar fill, one per unit
ui([9, 10, 11, 12, 13, 14], (1, 8, 0, 0))   # stats panel bar fill, one per unit
ui([18, 19, 20, 21], (23, 20, 0, 0))   # soft-key icons in the bottom corners
ui([22, 23, 24], (20, 20, 10, 10))     # action bar slot backgrounds
ui(range(25, 33), (16, 16, 8, 8))      # action icons
ui(range(33, 39), (12, 12, 6, 6))      # stats panel row icons
ui([39, 40, 41, 42, 43, 44, 107, 108], (8, 16, 0, 0))   # left/right arrows (keys)
ui(range(45, 51), (16, 8, 0, 0))       # up/down arrows (keys)
ui(range(51, 55), (12, 24, 0, 0))      # left/right arrows (touch)
ui(range(57, 63), (24, 12, 0, 0))      # up/down arrows (touch)
ui(range(63, 73), (16, 16, 8, 8))      # island map sectors and the sector marker

# Frames with text drawn over them stay dark, so white and light-blue (0x0099FF) text reads.
# The title background is a little lighter than the menu rows drawn over it.
DARK = {(10, 0): 0.12, (10, 1): 0.15, (10, 2): 0.12, (10, 15): 0.12, (10, 16): 0.15, (10, 17): 0.12,
        (14, 0): 0.3}

def frame(bank, f):
    return SPECIAL.get((bank, f), BANK_DEFAULT[bank])

def colour(bank, f):
    hue = ((f * 47 + bank * 101) % 360) / 360.0
    value = DARK.get((bank, f), 0.9 - (f % 4) * 0.08)
    return tuple(int(c * 255) for c in colorsys.hsv_to_rgb(hue, 0.6, value))

def pack_sheet(bank):
    """Shelves of columns, tallest frames first; returns the sheet size and every frame's origin."""
    sizes = [frame(bank, f) for f in range(FRAMES)]
    area = sum(w * h for w, h, _, _ in sizes)
    width = max(max(w for w, _, _, _ in sizes), int(area ** 0.5 * 1.05) + 1)
    pos, shelf_y, shelf_h = [None] * FRAMES, 0, max(h for _, h, _, _ in sizes)
    col_x = col_y = col_w = 0
    for f in sorted(range(FRAMES), key=lambda f: (-sizes[f][1], -sizes[f][0])):
        w, h = sizes[f][:2]
        if col_y + h > shelf_h or w > col_w:            # start a new column
            col_x, col_y, col_w = col_x + col_w, 0, w
            if col_x + w > width:                       # start a new shelf
                shelf_y, shelf_h, col_x = shelf_y + shelf_h, h, 0
        pos[f] = (col_x, shelf_y + col_y)
        col_y += h
    return (max(x + sizes[f][0] for f, (x, _) in enumerate(pos)),
            max(y + sizes[f][1] for f, (_, y) in enumerate(pos)), pos)

def png(width, height, rects):
    """Writes an RGB PNG: black, with each (x, y, w, h, rgb) filled."""
    rows = [bytearray(width * 3) for _ in range(height)]
    for x, y, w, h, rgb in rects:
        for r in rows[y:y + h]:
            r[x * 3:(x + w) * 3] = bytes(rgb) * w
    raw = b"".join(b"\0" + bytes(r) for r in rows)
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b""))

# ---------------------------------------------------------------------------------------------
# Texts. "\\n" is TextBank's line break code (a backslash and an n inside the string).
N = "\\n"
SLOT0 = [
    # 0-32: tutorial pop-ups and help pages. A help page shows the first text of a pair
    # (3/4, 6/7, ... 31/32, 44/45) on phones with keys and the second on touch screens;
    # the others open a tutorial pop-up, followed there by the matching pair text.
    "Welcome to the island! Walk around to explore it.",
    "You are stranded here. Keep yourself fed, watered and rested, and find a way to leave.",
    "Some things lying around can be picked up.",
    "Face a thing and press 5 to open the action bar. Choose with left and right whether to take it, look at it or use it, then press 5.",
    "Face a thing and tap the bottom left corner to open the action bar. Tap what you want to do: take it, look at it or use it.",
    "With the right materials and tools you can build and make useful things.",
    "Open the action bar and choose to build. Pick a plan with up and down and press 5 to see what it needs." + N + "What you carry is in the inventory.",
    "Open the action bar and choose to build. Tap a plan to see what it needs." + N + "What you carry is in the inventory.",
    "Resting gives back health. You can also save and stop here.",
    "Open the action bar and choose to rest. Pick Rest a while or Save and quit with up and down, then press 5.",
    "Open the action bar and choose to rest. Tap Rest a while or Save and quit.",
    "You can shoot at targets with a slingshot.",
    "Up and down set the power, left and right the angle. Press 5 to shoot.",
    "Use the arrows to set the power and the angle. Tap between the arrows to shoot.",
    "Some things can be knocked down by throwing at them.",
    "Wait for a good moment and press 5 to throw.",
    "Wait for a good moment and tap between the arrows to throw.",
    "Fish swim in the water near the shore.",
    "Steer the hook with the arrow keys and press 5 when a fish is under it.",
    "Steer the hook with the arrows and tap between them when a fish is under it.",
    "Animals live on the island. Some can be hunted, some are dangerous.",
    "Aim with left and right, set the power with up and down, and press 5 to shoot. You have ten shots.",
    "Aim and set the power with the arrows and tap between them to shoot. You have ten shots.",
    "Your camp is a good place to keep supplies and to build more.",
    "Face your camp and open the action bar to see what is stored there, to build or to look at it.",
    "Face your camp and tap the bottom left corner to see what is stored there, to build or to look at it.",
    "Clothes protect you from the sun and the cold.",
    "Open the inventory and go to the Clothes page. Press 5, choose hat, shirt, trousers or shoes with up and down, and change them with left and right.",
    "Open the inventory and go to the Clothes page. Tap it to edit, then use the arrows to change what you wear.",
    "Keep an eye on your food, water and health at the top of the screen.",
    "The sea rises and falls every few minutes. At low tide you can walk where the water was.",
    "Open the inventory and go to the Status page to see the tide, the day and the time.",
    "Open the inventory and go to the Status page to see the tide, the day and the time.",
    # 33-43: help topics
    "Controls", "Taking things", "Building", "Resting", "Slingshot", "Throwing", "Fishing",
    "Hunting", "Your camp", "Clothes", "Time and tide",
    # 44-45: help page 0 (keys, touch); 46: about
    "Walk with the arrow keys or 2, 4, 6 and 8. Press 5 or the left soft key to act or confirm. The right soft key goes back or pauses the game.",
    "Tap the arrows to walk and the middle to act. The bottom left corner confirms, the bottom right corner goes back or pauses the game.",
    "A survival game on a desert island." + N + N + "Keep your food, water and health up, learn to fish, hunt and build, and find a way to leave the island.",
    # 47-49: options
    "Summer time: on", "Summer time: off", "Language: English",
    # 50-56: main menu rows and its soft keys (50 is also the pause header)
    "Continue", "New game", "Options", "Help", "About", "Select", "Exit",
    # 57-68: in-game headers
    "Supplies", "Condition", "Look", "Clothes", "Rest", "Build", "Make", "You need", "Items",
    "Storage", "Map", "Status",
    # 69: not read
    "Info",
    # 70-75: stats panel rows
    "Food", "Water", "Health", "Skill", "Know-how", "Morale",
    # 76: after an item name when it is finished; 77-78: rest choices
    " is ready!", "Rest a while", "Save and quit",
    # 79-80: banner and goodbye; 81-82: tide notices
    "Press OK for the menu", "Thank you for playing!",
    "The tide turns in one minute.", "The tide has turned.",
    # 83-93: mini-games
    "It got away!", "You caught a fish!", "You have nothing to fish with.",
    "Got one!", "Hit the crabs in the shallows with your stones.", "You have nothing to throw.",
    "All targets hit!", "Hit all the targets with the slingshot.", "You have nothing to shoot with.",
    "You have nothing to hunt with.", "You caught: ",
    # 94-98: game over and ending
    "Game over", "An animal attacked you.", "You ran out of strength.",
    "You have left the island!", "Well done!",
    # 99-100: pause; 101-107: status panel; 108-109: building needs
    "Select: go on playing", "Back: quit to the menu",
    "Tide:", "Turns in", "min.", "Day", "Time", "high", "low",
    "Materials:", "Tools:",
    # 110: game over after something harmful; 111: catalogue row; 112: error screen
    "Something you used made you ill.", "More games", "Something went wrong. Please restart the game.",
    # 113-116: confirmations and their soft keys
    "Quit the game?", "Start a new game? Your saved game will be lost.", "Yes", "No",
]
assert len(SLOT0) == 117, len(SLOT0)

# Items 0-119: name (slot 1, GameState.messageTexts) and one-line description (slot 2 for items
# 0-59, slot 3 for 60-119; GameState.messageTitles). LevelMap.loadItems reads the names and the
# descriptions of 0-59 when the game loads; MenuRenderer.drawItemInfo reads those of 60-119 when
# first needed. What each item does is in src/main/resources/data/items.txt.
ITEMS = [
    # 0: what the castaway wears at the start, in all four clothing slots
    ("Old clothes", "The torn clothes you were wearing when the sea threw you ashore."),
    ("Coconut", "A ripe coconut. Its flesh feeds you and its milk quenches your thirst."),
    ("Mussel", "A mussel from the shallows. Small, but you can eat it as it is."),
    ("Slingshot", "A forked stick with a strip of rubber. It wears out after a few rounds."),
    ("Wild goat", "A shy goat that climbs the rocks. Roast its meat over a fire."),
    ("Banana", "A sweet banana. Good food for a hungry castaway."),
    ("Berries", "A handful of red berries from a bush. They are safe to eat."),
    ("Knife", "A sailor's knife from the wreck. You need it to cut and carve."),
    ("Axe", "A heavy axe. It fells trees and cuts logs."),
    # 9, 10: the camp once it is rebuilt (item 17 takes their name and picture)
    ("Hut", "A hut of wood and palm leaves. More can be built at a bigger camp."),
    ("House", "A solid wooden house, the best camp on the island."),
    ("Bird egg", "An egg from a nest in the grass. Eat it while it is fresh."),
    ("Flint", "A flint that strikes sparks. With it you can light a fire to cook."),
    ("Cooking pot", "An iron pot from the wreck, for soups and medicine."),
    ("Fishing rod", "A rod with a line and a hook. Take it to deep water to fish."),
    ("Rope", "A strong rope, twisted from liana."),
    ("Totem pole", "A carved wooden pole. Someone lived on this island before you."),
    # 17: the camp on the map, where things are kept and built
    ("Camp", "Your camp. Keep your things here and build what you need to live."),
    ("Slipway", "A flat spot on the beach, just right for building a raft."),
    ("Raft", "A raft of logs and liana with a sail. It can take you home."),
    ("Sailcloth", "A torn sail from the wreck. It could catch the wind again."),
    ("Iron nails", "A box of rusty nails from the wreck."),
    ("Wood", "A dry branch. Wood is needed for almost everything you build."),
    ("Palm leaf", "A big palm leaf for roofs, beds and clothes."),
    ("Liana", "A long tough vine. It ties things together."),
    ("Stone", "A fist-sized stone for tools and fireplaces."),
    # 26: what mini-game 1 throws
    ("Throwing stones", "Smooth round stones that fly straight when thrown."),
    ("Fresh water", "A shell full of fresh water."),
    ("Mango", "A juicy mango from a tall tree."),
    ("Honey", "Wild honey. Sweet, and good for your health."),
    ("Herbs", "Healing herbs. They help a little when you are hurt."),
    # 31: harmful when eaten
    ("Toadstool", "A bright red toadstool. It looks tasty."),
    ("Rain water", "A pool of rain water. Drink it before it dries up."),
    ("Feather", "A long feather, good for arrows."),
    ("Animal skin", "A tanned hide for leather clothes."),
    ("Bone", "An old bleached bone."),
    ("Resin", "Sticky resin from a pine. Cut the bark with a knife to get it."),
    ("Bamboo", "A straight, hollow stalk of bamboo."),
    ("Glass bottle", "An empty bottle washed up on the beach."),
    ("Compass", "A brass compass. The needle still points north."),
    # 40: deep water; with 56-58 the fish of mini-game 0
    ("Mackerel", "A fish of the deep water. Cook it before you eat it."),
    # 41-54, 61-63: animals of the hunt (4 too)
    ("Lizard", "A lizard sunning itself on the rocks."),
    ("Snake", "A poisonous snake. Trousers protect your legs from its bite."),
    ("Wild boar", "A strong boar with sharp tusks. A shirt softens its charge."),
    ("Wild hen", "A hen that scratches about in the bushes."),
    ("Arrows", "A bundle of arrows. You cannot hunt without them."),
    ("Rabbit", "A quick brown rabbit."),
    ("Tortoise", "A slow old tortoise."),
    ("Scorpion", "A scorpion hiding under stones. Wear shoes where it lives."),
    ("Monkey", "A cheeky monkey that throws things at your head."),
    ("Rat", "A rat from the wreck. Not good to eat."),
    ("Parrot", "A bright parrot that flies off when you come near."),
    ("Seagull", "A noisy seagull from the beach."),
    ("Dove", "A grey dove in the trees."),
    ("Frog", "A green frog from the pond."),
    ("Sea turtle", "A big turtle that swims along the coast. Leave it be."),
    ("Eel", "A slippery eel from the pond and the sea."),
    ("Sea bream", "A silver fish of the open water."),
    ("Tuna", "A big tuna. A meal for days."),
    # 59: the shallow water; with 60 and 2 the catch of mini-game 1
    ("Crab", "Crabs run about in the shallow water. Cook them before eating."),
]
ITEMS_60 = [
    ("Shrimp", "A handful of shrimps. You can eat them raw."),
    ("Iguana", "A large iguana on a warm rock."),
    ("Heron", "A tall heron fishing in the shallows."),
    ("Bat", "A bat from a dark cave. Not good to eat."),
    # 64-71: clothes (hat, shirt, trousers, shoes)
    ("Straw hat", "A hat woven from palm leaves. It keeps off the sun."),
    ("Leather cap", "A warm leather cap."),
    ("Leaf shirt", "A shirt of palm leaves tied with liana."),
    ("Leather jacket", "A tough jacket of animal skin."),
    ("Leaf trousers", "Trousers of palm leaves. Better than nothing."),
    ("Leather trousers", "Strong trousers of animal skin."),
    ("Bark sandals", "Sandals of bark and liana."),
    ("Leather boots", "Boots of animal skin. Nothing stings through them."),
    # 72-79: things built and kept at the camp
    ("Campfire", "A fireplace ringed with stones, the heart of the camp."),
    ("Rain catcher", "Palm leaves on a frame that catch the rain."),
    ("Drying rack", "A rack for drying fish and meat."),
    ("Leaf bed", "A soft bed of leaves. You sleep better on it."),
    ("Smoke signal", "A big pile of wood to light when a ship passes."),
    ("Fence", "A fence of stakes around the camp."),
    ("Smoked fish", "Fish smoked over the fire. It keeps for a long time."),
    ("Dried meat", "Meat dried on the rack. It keeps for a long time."),
    # 80-89: tools and food that are made
    ("Torch", "A burning torch of wood and resin."),
    ("Bow", "A bow of springy wood. Hunt with it, if you have arrows."),
    ("Spear", "A pointed stick with a stone tip."),
    ("Bucket", "A wooden bucket. Take it to the shallows to gather the crabs you hit."),
    ("Fallen tree", "A big tree blown down by a storm. Cut it into logs with an axe."),
    ("Basket", "A basket woven from leaves."),
    ("Coconut bowl", "Half a coconut shell, cleaned out."),
    ("Stone hammer", "A stone tied to a handle."),
    ("Medicine", "A brew of herbs that heals."),
    ("Fruit salad", "Banana, mango and berries. A feast."),
    # 90: what mini-game 0 needs
    ("Worms", "Fat worms for bait. You cannot fish without them."),
    ("Fish soup", "A hot soup of fish and fresh water."),
    ("Coconut milk", "Sweet milk from a coconut."),
    ("Old coin", "A gold coin from long ago."),
    # 94: the log on the map that can be carried (object 95)
    ("Log", "A heavy log. You can carry it, one at a time."),
    ("Seaweed", "Salty seaweed from the beach. Edible, just."),
    ("Sugar cane", "A stalk of sugar cane to chew on."),
    ("Papaya", "A ripe papaya."),
    ("Pineapple", "A sweet pineapple."),
    ("Lime", "A sour lime. Good for your health."),
    ("Turtle egg", "A leathery egg buried in the sand."),
    ("Clay", "Wet clay from the riverbank."),
    ("Clay jar", "A jar of fired clay."),
    ("Hammock", "A hammock of liana and sailcloth."),
    ("Fish trap", "A bamboo trap for fish."),
    ("Charcoal", "Charcoal from the fire. It burns hot."),
    ("Signal mirror", "A small mirror to flash at passing ships."),
    ("Ship's lantern", "A lantern from the wreck."),
    ("Barrel", "An empty barrel. It floats."),
    ("Pearl", "A shining pearl from an oyster."),
    ("Driftwood", "Wood polished smooth by the sea."),
    ("Coconut shell", "An empty coconut shell."),
    ("Starfish", "A dry starfish from the beach."),
    ("Shark tooth", "A sharp tooth of a shark."),
    ("Aloe", "A fleshy leaf that soothes burns."),
    ("Wild onion", "A small wild onion."),
    ("Sweet potato", "A sweet potato dug from the ground."),
    ("Cassava", "A root that must be cooked before it is eaten."),
    ("Bamboo flute", "A flute carved from bamboo. Music lifts your spirits."),
    ("Diary", "The diary of someone stranded here long ago."),
]
ITEMS += ITEMS_60
assert len(ITEMS) == 120, len(ITEMS)
NAMES = [name for name, _ in ITEMS]
DESCRIPTIONS = [text for _, text in ITEMS]
SLOT1 = NAMES                  # item names (LevelMap.loadItems)
SLOT2 = DESCRIPTIONS[:60]      # descriptions of items 0-59 (LevelMap.loadItems)
SLOT3 = DESCRIPTIONS[60:]      # descriptions of items 60-119 (MenuRenderer.drawItemInfo)

def encode(text):
    out = bytearray()
    for ch in text:
        c = ord(ch)
        if c < 0x80:
            out.append(c)
        elif c < 0x4000:
            out += bytes([0x80 | (c & 0x7F), c >> 7])
        else:
            out += bytes([0x80 | (c & 0x7F), 0x80 | ((c >> 7) & 0x7F), c >> 14])
    return bytes(out) + b"\0"

def main():
    os.makedirs(OUT, exist_ok=True)
    table = struct.pack("<15H", *([FRAMES] * 15))
    for bank in range(15):
        width, height, pos = pack_sheet(bank)
        rects = []
        for f in range(FRAMES):
            w, h, ax, ay = frame(bank, f)
            table += struct.pack("<6H", pos[f][0], pos[f][1], w, h, ax, ay)
            rects.append((pos[f][0], pos[f][1], w, h, colour(bank, f)))
        with open(os.path.join(OUT, "BS%d.png" % bank), "wb") as fh:
            fh.write(png(width, height, rects))
    assert len(table) <= TEXT_INDEX
    pack, index = b"", struct.pack("<B", PACK)
    for strings in (SLOT0, SLOT1, SLOT2, SLOT3):
        index += struct.pack("<H", len(strings)) + struct.pack("<BI", PACK, len(pack)) * 5
        pack += b"".join(encode(s) for s in strings)
    with open(os.path.join(OUT, "D0"), "wb") as fh:
        fh.write(table + bytes(TEXT_INDEX - len(table)) + index)
    with open(os.path.join(OUT, "D%d" % PACK), "wb") as fh:
        fh.write(pack)

if __name__ == "__main__":
    main()
