#!/usr/bin/env python3
"""Writes the island map layers that LevelMap loads, at the jar root (src/main/resources/):

  BIGislandFULL.byt     tile layer (GameState.mapLight): 0 sand, 4 shallow water, 5 water,
                        6 deep water (5 and 6 block walking; the tide lowers 6->5->4->0),
                        12 the log's way (blocks walking, but is the only kind that the player
                        carrying an object may walk on, and where he may put it down)
  BIGislandRocks.byt    ground layer (mapTerrain): 0 none, 1-49 ground sprites (walkable only
                        0, 10-12, 18, 20, 22-24, 30-32, 38, 41-47), 50-62 tutorial cells
  BIGislandDecor.byt    decor layer (mapWater): 0 none, anything else blocks; 1-4, 7, 8 are
                        drawn through SymbolDrawer, the rest with achievementFlags[value]
  BIGislandBorders.byt  border layer (mapVegetation): 1-22, here all 0
  BIGislandObjects.byt  object layer (mapTemperature): object id = item index + 1, or the kind
                        of the creature LevelMap.open builds there

Each file is 180 x 180 = 32400 bytes, one per cell, row-major (index x + 180 * y), no header.
A plain island: sand around the new-game start (8,148) and around (166,101), two cells of
shallow water, two of water, deep water beyond; a small pond east of the start. Within a few
steps of the start stand one creature of each class, the objects the action bar acts on (the
camp, the slipway where the raft is built, a fallen tree, a log to carry and its way), a tutorial
cell, the supplies and tools the first recipes need (items.txt), and what the four mini-games
need: their tools, two units of each resource, a target board and two animals.

Run from the repository root:  python3 tools/make_maps.py
"""
import os

W = H = 180
OUT = os.path.join("src", "main", "resources")

SAND, SHALLOW, WATER, DEEP = 0, 4, 5, 6
ISLAND = (6, 96, 168, 172)          # sand from (x0, y0) to (x1, y1), both corners included
POND = (15, 155, 16, 156)           # deep centre of the pond, a ring of water, a ring of shallow
START = (8, 148)                    # GameScreen's new-game cell
LOG_WAY = [(10, 150), (10, 151), (11, 151), (12, 151)]   # under the log, then down one, right two
BOARD = (9, 139)                    # the slingshot's target board: ground 18 under decor 8

# Decor (blocks): x, y, value
DECOR = [
    (11, 143, 4),    # composite, 13 variants (SymbolDrawer A-M)
    (6, 143, 1),     # composite, 8 variants (N-U)
    (13, 143, 10),   # single frame achievementFlags[10]
    (7, 143, 20),    # shadow, then achievementFlags[20]
    BOARD + (8,),    # the target board (mini-game 2)
]
# Ground: a rock (value 1 is not walkable), and ground 18 under the target board
ROCKS = [(9, 143, 1), BOARD + (18,)]
# Tutorial cells: the player's cell when the pop-up opens. LevelMap.refresh reads the ground cell
# one column left and one row up from the player, so the value is written there.
TUTORIAL = [(9, 152, 52)]           # text 2 with 3/4 and the icons 3, 6, 5
# Objects (object id = item index + 1) and creatures (their kind)
OBJECTS = [
    (10, 146, 18),   # item 17, the camp: storage and recipe lists (655392, 655391, 655388)
    (11, 146, 19),   # item 18, the slipway: the raft's recipe (655391, 655388)
    (12, 146, 85),   # item 84, a fallen tree: the recipe of the logs (655391, 655388)
    (10, 150, 95),   # item 94: the object the player can pick up and carry (655392)
    (6, 146, 91), (6, 145, 91),     # item 90: fishing resource (mini-game 0)
    (7, 146, 27), (7, 145, 27),     # item 26: resource of mini-game 1
    (6, 150, 4), (6, 151, 4),       # item 3: slingshot resource (mini-game 2)
    (7, 150, 46), (7, 151, 46),     # item 45: hunting resource (mini-game 3)
    (20, 146, 82),   # item 81, the bow: with it an animal offers the hunt (851977)
    (22, 146, 84),   # item 83, the thrower: with it shallow water offers throwing (851986)
    (26, 162, 43), (30, 164, 43),   # item 42, a wild boar (a Monster: roams, chases), to hunt
    (12, 150, 2),    # item 1, a coconut: use, take, look (655387, 655385, 655388)
    (17, 146, 9),    # item 8, the axe: a tool (items list)
    (6, 152, 15),    # item 14, a fishing rod: with it the water offers fishing (851976)
    (17, 150, 8),    # item 7, the knife: a tool
    (6, 154, 65),    # item 64, a hat: clothes, locked once worn (HudPanel)
    (19, 144, 23), (21, 144, 23), (23, 144, 23),     # item 22, wood
    (19, 148, 25), (21, 148, 25), (23, 148, 25),     # item 24, liana
    (19, 152, 24), (21, 152, 24), (23, 152, 24),     # item 23, palm leaves
    (25, 146, 21),   # item 20, sailcloth
    (25, 150, 109),  # item 108, a barrel: kept at the camp (storage list)
    (14, 146, 52),   # Creature (flees, flies off)
    (14, 150, 5),    # Wanderer (runs away)
    (10, 153, 48),   # Roamer (wanders), a leftRoamers member
    (15, 143, 49),   # Monster (slow; chases, hurts on contact)
    (14, 155, 57),   # Ghost (swims in the pond)
]


def main():
    tiles = bytearray([DEEP] * (W * H))
    x0, y0, x1, y1 = ISLAND
    for y in range(H):
        for x in range(W):
            # Chebyshev distance of the cell outside the sand rectangle
            d = max(x0 - x, x - x1, y0 - y, y - y1, 0)
            tiles[x + W * y] = SAND if d == 0 else SHALLOW if d <= 2 else WATER if d <= 4 else DEEP
    px0, py0, px1, py1 = POND
    for y in range(py0 - 2, py1 + 3):
        for x in range(px0 - 2, px1 + 3):
            d = max(px0 - x, x - px1, py0 - y, y - py1, 0)
            tiles[x + W * y] = DEEP if d == 0 else WATER if d == 1 else SHALLOW
    for x, y in LOG_WAY:
        tiles[x + W * y] = 12

    rocks = bytearray(W * H)
    decor = bytearray(W * H)
    borders = bytearray(W * H)
    objects = bytearray(W * H)
    for x, y, v in ROCKS:
        rocks[x + W * y] = v
    for x, y, v in TUTORIAL:
        rocks[(x - 1) + W * (y - 1)] = v
    for x, y, v in DECOR:
        decor[x + W * y] = v
    for x, y, v in OBJECTS:
        objects[x + W * y] = v

    for x, y, v in TUTORIAL:
        assert objects[x + W * y] == 0 and decor[x + W * y] == 0 and tiles[x + W * y] == SAND
    for x, y, v in DECOR + ROCKS + OBJECTS:
        assert (x, y) != START
        assert tiles[x + W * y] in (SAND, 12) or v == 57, (x, y, v)
    assert tiles[START[0] + W * START[1]] == SAND and tiles[166 + W * 101] == SAND

    os.makedirs(OUT, exist_ok=True)
    for name, layer in (("BIGislandFULL", tiles), ("BIGislandRocks", rocks),
                        ("BIGislandDecor", decor), ("BIGislandBorders", borders),
                        ("BIGislandObjects", objects)):
        with open(os.path.join(OUT, name + ".byt"), "wb") as f:
            f.write(bytes(layer))


if __name__ == "__main__":
    main()
